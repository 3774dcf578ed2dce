/*
 * Backs a profile card for a space (a group room). It holds the current room, user and service
 * name as LiveData, and derives display fields, ownership and membership from them. It also tracks
 * an edit session of name, description and icon, whose change flags the allowSaved mediator
 * combines. saveBasicSubject pushes the edit to the room and then reloads it through
 * updateRoomData. Member lists, transfer lists, joining, leaving, ownership transfer and deletion
 * each run on a new IO coroutine and report by posting to their own LiveData. A rooms listener is
 * registered at construction and removed in onCleared.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AvatarStatusData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.util.deferize

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * Callers must set currentSpace, currentUser and serviceName. Until they do, the derived flags
 * stay false and the actions either return early or post false or null.
 */
class LiveConnectSpaceProfileCardViewModel: InformationViewModel() {

    val isEditing = MutableLiveData(false)
    val currentSpace = MutableLiveData<LiveConnectRoom>()
    val currentUser = MutableLiveData<LiveConnectUserBase<*>>()
    var currentRoomNotificationPreference = MutableLiveData<Pair<M800RoomNotificationPreference, Boolean>>()
    val serviceName = MutableLiveData<String>()
    val iconUrl = MutableLiveData<String>()
    val profile = MutableLiveData<LiveConnectUserProfile>()

    /**
     * avatarStatus follows only the editing flag, while name and type are derived from the current
     * room.
     */
    override val avatarStatus: LiveData<AvatarStatusData> =
        isEditing.map(AvatarStatusMapper)
    override val name = currentSpace.map(RoomNameSelector)
    override val type = currentSpace.map(SpaceTypeDescription)

    val isOwner = MediatorLiveData<Boolean>()
    val isJoined = MediatorLiveData<Boolean>()

    val editingName = MutableLiveData<String>()
    val editingDescription = MutableLiveData<String>()

    val spaceCount = MutableLiveData(0)
    val descriptionCount = MutableLiveData(0)

    val isSpaceNameEmpty = editingName.map(IsSpaceNameEmpty)
    val isSpaceNameExisted = MutableLiveData<Boolean>()
    /**
     * Recomputed only when isEditing changes, not when editingName changes, so it reflects the
     * name held at the moment editing was switched. It is false whenever editing is off.
     */
    val isSpaceNameSpecialCharacter = isEditing.map {
        if(it){
            StringUtils.checkSpaceSubjectIsLetterOrDigit(editingName.value?: "") == false
        } else{
            false
        }

    }

    /**
     * Compares against the displayed name derived from currentSpace. It is re-evaluated only when
     * editingName emits, so a room update alone does not refresh it.
     */
    val isNameChanged = editingName.map {
        name.value != it
    }
    /**
     * A missing description counts as an empty string, so leaving an empty description empty is
     * not a change.
     */
    val isDescriptionChanged = editingDescription.map {
        (description.value?.text?:"") != it
    }

    override val description: LiveData<InformationDescription> =
        currentSpace.map(DescriptionMapper)

    val isIconChanged = iconUrl.map(IsIconChanged)
    /**
     * Fed by the four flags added in initAllowSaved, so an emission from any of them re-evaluates
     * the save state.
     */
    val allowSaved = MediatorLiveData<Boolean>()

    /**
     * Adds the given flag as a source of this mediator. The observer is built from the mediator
     * and this view model.
     */
    private fun MediatorLiveData<Boolean>.checkUpdateStatus(liveData: LiveData<Boolean>){
        this.addSource(liveData, CheckUpdateStatusObserver(this, this@LiveConnectSpaceProfileCardViewModel))
    }

    /**
     * Saving is allowed when at least one of name, description or icon changed and the name is not
     * empty. A null change flag counts as unchanged, and a null empty-flag counts as not empty.
     * Example: only the icon changed and the name is filled gives true; the name cleared while the
     * description changed gives false.
     */
    internal fun checkUpdateStatus() = (isNameChanged.value == true ||
            isDescriptionChanged.value == true ||
            isIconChanged.value == true
            ) && isSpaceNameEmpty.value != true

    /**
     * Registered with the default core's room manager in init and removed again in deInit.
     */
    private val roomListener: LiveConnectRoomsListener = RoomListener(this)

    val preparedMemberList = MutableLiveData<List<MemberData>?>()
    val preparedTransferList = MutableLiveData<List<SelectableData>?>()
    /**
     * The four result fields use null as a neutral state; each is posted true or false by its
     * matching action.
     */
    val joinCurrentSpaceSuccessful = MutableLiveData<Boolean?>()
    val transferOwnershipSuccessful = MutableLiveData<Boolean?>()
    val leaveCurrentSpaceSuccessful = MutableLiveData<Boolean?>()
    val deleteCurrentSpaceSuccessful = MutableLiveData<Boolean?>()

    var hasJoin = false
    /**
     * Set to true by checkSuccess when a join or leave succeeds on a public room.
     */
    var hasLeaved = false

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block sits after
     * every property, so the listener and the mediators already exist when it wires them.
     */
    init {
        registerListeners()
        initAllowSaved()
        initIsOwner()
        initIsJoined()
    }


    /**
     * Unregisters the room listener before the base class cleanup runs.
     */
    override fun onCleared() {
        getLogger().i(TAG, "onCleared")
        deInit()
        super.onCleared()
    }

    private fun deInit() {
        getLogger().i(TAG, "deInit")
        unregisterListeners()
    }

    /**
     * If there is no default core instance or room manager, nothing is registered.
     */
    private fun registerListeners() {
        LiveConnectCore.getDefaultInstance()?.roomManager?.registerRoomsListener(roomListener)
    }

    private fun unregisterListeners() {
        LiveConnectCore.getDefaultInstance()?.roomManager?.unRegisterRoomsListener(roomListener)
    }

    private fun initAllowSaved() {
        allowSaved.checkUpdateStatus(isNameChanged)
        allowSaved.checkUpdateStatus(isDescriptionChanged)
        allowSaved.checkUpdateStatus(isSpaceNameEmpty)
        allowSaved.checkUpdateStatus(isIconChanged)

    }

    /**
     * The three locals are captured by the source lambdas and keep the latest value of each
     * source. This is needed because the mediator delivers only one changed source per call.
     */
    private fun initIsOwner() {
        var isAdmin: Boolean? = null
        var room: LiveConnectRoom? = null
        var user: LiveConnectUserBase<*>? = null

        isOwner.addSource(UpgradeManager.isAdmin) {
            isAdmin = it
            updateOwnerShip(isAdmin, room, user, isOwner)
        }

        isOwner.addSource(currentSpace) {
            room = it
            updateOwnerShip(isAdmin, room, user, isOwner)
        }

        isOwner.addSource(currentUser) {
            user = it
            updateOwnerShip(isAdmin, room, user, isOwner)
        }
    }

    /**
     * Ownership needs all three inputs. The room owner always counts as owner, an admin counts
     * only for public rooms, and anyone else does not. Example: with owner "a" and user "b", an
     * admin gets true on a public room and false on a private one. Any null input gives false.
     */
    private fun updateOwnerShip(
        isAdmin: Boolean?,
        room: LiveConnectRoom?,
        user: LiveConnectUserBase<*>?,
        data: MediatorLiveData<Boolean>
    ) {
        if (isAdmin != null && room != null && user != null) {

            data.value = if (room.owner == user.eId){
                true
            } else if (isAdmin) {
                room.isPublic
            } else {
                false
            }

        } else {
            data.value = false
        }
    }

    /**
     * Uses the same capture pattern as initIsOwner, but without the admin flag.
     */
    private fun initIsJoined() {
        var room: LiveConnectRoom? = null
        var user: LiveConnectUserBase<*>? = null

        isJoined.addSource(currentSpace) {
            room = it
            updateJoined(room, user, isJoined)
        }


        isJoined.addSource(currentUser) {
            user = it
            updateJoined(room, user, isJoined)
        }


    }

    /**
     * Membership means the user's eId matches some participant's userEId. An empty participant
     * list, or a missing room or user, gives false.
     */
    private fun updateJoined(
        room: LiveConnectRoom?,
        user: LiveConnectUserBase<*>?,
        data: MediatorLiveData<Boolean>
    ) {

        if (room != null && user != null) {
            val isJoined = room.participants.any {
                it.userEId == user.eId
            }
            data.value = isJoined
        } else {
            data.value = false
        }
    }


    /**
     * Fetches a fresh copy of the room on an IO coroutine and posts it only when one came back, so
     * a failed reload leaves the previous room in place. Does nothing when no room is set.
     */
    fun updateRoomData(){
        currentSpace.value?.let { space ->

            CoroutineScope(IO).launch {
                val room = deferize {
                    updatedSpace(this@LiveConnectSpaceProfileCardViewModel, space, this)
                }.await()

                if(room != null){
                    currentSpace.postValue(room)
                }
            }
        }
    }

    /**
     * Without a service name nothing happens. The name is trimmed and lowercased with the default
     * locale before validation, so "  Team A " is checked as "team a". A rejected name posts
     * isEditing true, which keeps the edit open.
     */
    fun saveBasicSubject(){
        val serviceName = serviceName.value?: return
        CoroutineScope(IO).launch {
            val subject = (editingName.value?: "").trim().lowercase(Locale.getDefault())
            val isValidSubject = StringUtils.checkSpaceSubjectIsLetterOrDigit(subject)
            if(isValidSubject){
                updateRoomBasicInfo(subject, editingDescription.value?: "", serviceName)
            } else{
                isEditing.postValue(true)
            }

        }
    }


    /**
     * The name is sent only when the room's operation set allows editing the display name;
     * otherwise null is passed. In the callback, true ends editing and reloads the room, and false
     * sets isSpaceNameExisted. A null flag changes no state beyond the error log. The icon sent is
     * the current iconUrl value, which may be null.
     */
    private fun updateRoomBasicInfo(spaceName: String, spaceDescription: String, serviceName: String){
        val newSpaceName: String? =
            if (currentSpace.value?.operationSet?.canEditDisplayName() == true) {
                spaceName
            } else {
                null
            }

        currentSpace.value?.update(newSpaceName, spaceDescription, iconUrl.value) { b, e ->
            if (e != null) {
                getLogger().e(TAG, "update, updateProperty error: $e")
            }

            if (b != null) {
                if (b) {
                    isEditing.postValue(false)
                    updateRoomData()
                    getLogger().i(TAG, "update, updateGroupProperty success")
                } else {
                    isSpaceNameExisted.postValue(true)
                    getLogger().i(TAG, "update, updateGroupProperty failed")
                }
            }

        }
    }


    /**
     * Reads the space and service name once inside the coroutine, so the null checks and the list
     * build use the same values. Posts null when either is missing.
     */
    fun getMemberList() {
        CoroutineScope(IO).launch {
            val cachedServiceName = serviceName.value
            val cachedSpace = currentSpace.value

            if (cachedServiceName != null && cachedSpace != null) {
                val list = prepareMemberDataList(cachedSpace, cachedServiceName)
                preparedMemberList.postValue(list)
            } else {
                preparedMemberList.postValue(null)
            }
        }
    }

    /**
     * Participants whose contact cannot be found for the service are logged and left out, so the
     * result can be shorter than the participant list. Each entry is flagged as owner by comparing
     * its userEId with the room owner. The result is ordered by memberListOrder.
     */
    private fun prepareMemberDataList(
        currentSpace: LiveConnectRoom,
        serviceName: String
    ): List<MemberData> {
        val participants = currentSpace.participants
        val list = mutableListOf<MemberData>()

        participants.forEach {
            val contactInfo: M800Contact? = ContactUtils.getContact(serviceName, it.userEId)
            var item: MemberData? = null
            if(contactInfo != null){
                item = MemberData(
                    eid = it.userEId,
                    lastName = contactInfo.lastName.orEmpty(),
                    title = getUserNameFromContact(contactInfo),
                    iconUrl = contactInfo.icon,
                    isOwner = it.userEId == currentSpace.owner,
                    availableColor = getAvailabilityColor(
                        contactInfo.presence,
                        contactInfo.staffAvailability
                    ),
                    crmType = contactInfo.getAvatarCrmType()
                )
            } else{
                getLogger().w(TAG, "Contact not found - ${it.userEId}")
            }

            item?.let { list.add(it) }
        }

        return list.sortedWith(memberListOrder)
    }

    /**
     * Unlike the member list, this keeps participants without a contact, giving them an empty last
     * name, a null icon and the UNKNOWN CRM type. The current user is excluded, so a room whose
     * only participant is that user yields an empty list rather than null. Null is posted only
     * when the space, user or service name is missing.
     */
    fun getTransferList() {
        CoroutineScope(IO).launch {
            val cachedSpace = currentSpace.value
            val cachedUser = currentUser.value
            val cachedServiceName = serviceName.value

            if (cachedSpace != null && cachedUser != null && cachedServiceName != null) {
                val isAdmin = UpgradeManager.isAdmin.value?: false
                val data = cachedSpace.participants.filter {
                    it.userEId != cachedUser.eId
                }.map {
                    val contactInfo = ContactUtils.getContact(cachedServiceName, it.userEId)
                    SelectData(
                        id = it.userEId,
                        lastName = contactInfo?.lastName ?: "",
                        title = getUserNameFromContact(contactInfo),
                        subTitle = null,
                        iconUrl = contactInfo?.icon,
                        status = SelectedStatus.NONE,
                        availableColor = getAvailabilityColor(
                            contactInfo?.presence,
                            contactInfo?.staffAvailability
                        ),
                        avatarCrmType = contactInfo?.getAvatarCrmType()?: MaaiiConnectCRMType.UNKNOWN
                    )
                }.sortedWith(transferListOrder)

                preparedTransferList.postValue(data)
            } else {
                preparedTransferList.postValue(null)
            }
        }
    }

    /**
     * Waits for joinSuccess through deferize, then passes the result to checkSuccess, which
     * applies the public-room rule before posting.
     */
    fun joinCurrentSpace() {
        CoroutineScope(IO).launch {
            val cachedSpace = currentSpace.value

            if (cachedSpace != null) {
                val isSuccess = deferize {
                    joinSuccess(cachedSpace, this)
                }.await()

                joinCurrentSpaceSuccessful.checkSuccess(isSuccess)

            } else {
                joinCurrentSpaceSuccessful.postValue(false)
            }
        }
    }

    /**
     * Only the first selected entry becomes the new owner, so the list must not be empty. On this
     * path the result is posted by TransferOwnershipCallback, not here.
     */
    fun transferOwnership(selectedDataList: List<SelectableData>) {
        CoroutineScope(IO).launch {
            if (currentSpace.value != null) {
                val listener = TransferOwnershipCallback(this@LiveConnectSpaceProfileCardViewModel, this)
                currentSpace.value?.room?.setSpaceOwner(selectedDataList[0].id, listener)
            } else {
                transferOwnershipSuccessful.postValue(false)
            }
        }
    }

    /**
     * Follows the same steps as joinCurrentSpace, using leaveSuccess and the leave result field.
     */
    fun leaveCurrentSpace() {
        CoroutineScope(IO).launch {
            val cachedSpace = currentSpace.value

            if (cachedSpace != null) {
                val isSuccess = deferize {
                    leaveSuccess(cachedSpace, this)
                }.await()
                leaveCurrentSpaceSuccessful.checkSuccess(isSuccess)

            } else {
                leaveCurrentSpaceSuccessful.postValue(false)
            }
        }
    }

    /**
     * The outcome is posted by DeleteCurrentSpaceCallback; only the missing-room case posts false
     * here.
     */
    fun deleteCurrentSpace() {
        CoroutineScope(IO).launch {
            if (currentSpace.value != null) {
                currentSpace.value?.room?.deleteConversation(
                    DeleteCurrentSpaceCallback(this, this@LiveConnectSpaceProfileCardViewModel)
                )
            } else {
                deleteCurrentSpaceSuccessful.postValue(false)
            }
        }
    }


    /**
     * Returns null without a service name; otherwise it awaits the lookup of the room by id for
     * that service.
     */
    private suspend fun getRoomById(roomId: String): LiveConnectRoom?{
        val cachedServiceName = serviceName.value?: return null
        return deferize {
            RoomByIdLookup(cachedServiceName, roomId)(this)
        }.await()

    }


    /**
     * Re-reads currentSpace, so a room must be set when this is called. For a public room it also
     * sets hasLeaved. If getRoomById then returns null, nothing is posted and observers keep the
     * previous value. Private rooms post true directly, and any failure posts false.
     */
    private suspend fun MutableLiveData<Boolean?>.checkSuccess(isSuccess: Boolean){
        val room = currentSpace.value!!
        if (isSuccess){
             if (room.isPublic){
                 hasLeaved = true
                 // Success on a public space is only reported once the room can be fetched again
                 getRoomById(room.id)?.let { _ ->
                     postValue(true)
                 }

             } else {
                postValue(true)
             }


        } else{
            postValue(false)
        }
    }



    companion object {
        private const val TAG = "LC#LiveConnectSpaceProfileCardViewModel"
    }
}
