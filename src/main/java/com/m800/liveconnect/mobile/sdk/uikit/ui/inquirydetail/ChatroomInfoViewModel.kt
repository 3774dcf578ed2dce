/*
 * Backs the chatroom and inquiry info page by holding the shown room, inquiry, visitor contact and
 * signed-in user in LiveData, and keeping them current through room, inquiry and contact
 * listeners. The listeners are registered when the view model is built and removed in onCleared.
 * Room actions (join, leave, delete, transfer owner, edit name and description, translation
 * preference) run on IO coroutines and report through Boolean LiveData or callbacks. Ownership and
 * membership are MediatorLiveData that recompute from currentSpace, currentUser and
 * inquiryLiveData through the companion helpers. Most actions need serviceName and currentSpace
 * set first; without them they post false, post null or return early.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.isInquiryRoomOwner
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNewRoutingActivated
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.flow.flow
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference
import com.m800.sdk.core.internal.room.isAccessNumberChannel
import com.m800.sdk.core.internal.room.isSocialChannel
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

/**
 * Log tag for most errors and info here, though a few methods log under their own tags instead.
 */
private const val LOG_TAG = "LC#ChatroomInfoViewModel"

/**
 * Overrides the avatarStatus, name and description streams of InformationViewModel with ones built
 * from the editing flag and the current room.
 */
class ChatroomInfoViewModel : InformationViewModel() {

    /**
     * The inquiry visitor's contact, filled by fetchProfile; the contact listener replaces it on a
     * profile change and clears it to null when it is deleted.
     */
    val contact: MutableLiveData<M800Contact> = MutableLiveData()

    val visitorProfile: MutableLiveData<LiveConnectVisitorProfile> = MutableLiveData()

    val staffProfile: MutableLiveData<LiveConnectUserProfile> = MutableLiveData()

    val pickupStaff: MutableLiveData<String?> = MutableLiveData(null)

    val channelDetail: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Inquiry on the page, set by setInquiry; the inquiry listener merges events into this same
     * object and reposts it, so observers see each change even though the reference stays the
     * same.
     */
    val inquiryLiveData: MutableLiveData<LiveConnectInquiry> = MutableLiveData()

    val iconUrl: MutableLiveData<String> = MutableLiveData()

    val isEditing: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Room on the page; it feeds name, description, isOwner and isJoined and is the target of
     * join, leave, delete and update. When it is null, those actions post false or return.
     */
    val currentSpace: MutableLiveData<LiveConnectRoom?> = MutableLiveData()

    val currentUser: MutableLiveData<LiveConnectUserBase<*>?> =
        MutableLiveData()

    /**
     * Service scope for contact and room lookups; while it is null, getMemberList, getRoomById,
     * saveBasicSubject, getTransferList and updateTranslationPreference stop early.
     */
    val serviceName: MutableLiveData<String?> = MutableLiveData()

    /**
     * Wired by initIsOwner from currentSpace, currentUser and inquiryLiveData.
     */
    val isOwner: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Wired by initIsJoined from currentSpace and currentUser only.
     */
    val isJoined: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * The same LiveData object as UpgradeManager.isAdmin, so changes made there show here without
     * copying.
     */
    val isAdmin = UpgradeManager.isAdmin

    /**
     * Name being edited; saveBasicSubject trims and lowercases it before the check and the save,
     * and treats null as an empty name.
     */
    val editingName: MutableLiveData<String?> = MutableLiveData()

    val editingDescription: MutableLiveData<String?> = MutableLiveData()

    val userDisplayName: LiveData<String?> = staffProfile.map(UserDisplayNameMapper)

    val userIcon: LiveData<String?> = staffProfile.map(UserIconMapper)

    val isSpaceNameEmpty: LiveData<Boolean> = editingName.map(IsSpaceNameEmpty)

    /**
     * Set to true when the room update callback returns false, and back to false when an update
     * succeeds.
     */
    val isSpaceNameExisted = MutableLiveData<Boolean>(false)

    var hasJoin = false

    /**
     * Fallback room id for fetchRoomTranslationToggle, used only when currentSpace is null.
     */
    var roomId: String? = null

    /**
     * Set to true by checkSuccess just before a public room is fetched again, for joins as well as
     * leaves.
     */
    var hasLeaved = false

    var staffList: List<M800Contact> = emptyList()

    /**
     * Recomputed only when isEditing changes, reading editingName at that moment, so typing alone
     * does not update it. It is true only while editing is on and the name fails the
     * letter-or-digit check; with editing off it is always false.
     */
    val isSpaceNameSpecialCharacter: LiveData<Boolean> =
        isEditing.map {
            return@map if (it) {
                val isEditingSpaceName = editingName.value ?: ""
                StringUtils.checkSpaceSubjectIsLetterOrDigit(isEditingSpaceName) == false
            } else {
                false
            }
        }

    /**
     * Starts at Loading. The field is internal so other code in the module can write it, while the
     * two views below are read-only.
     */
    internal val _roomTranslationToggleState = MutableStateFlow<ApiResult<Boolean>>(ApiResult.Loading)
    val roomTranslationToggleState = _roomTranslationToggleState.asStateFlow()

    /**
     * asLiveData collects the StateFlow only while this LiveData has active observers.
     */
    val roomTranslationToggleData = _roomTranslationToggleState.asLiveData()

    /**
     * Pairs the service translation setting, which may be null, with the room type it was
     * requested for.
     */
    internal val _serviceTranslationToggleState =
        MutableStateFlow<ApiResult<Pair<LiveConnectTranslationSetting?, ChatTranslationSupportRoomType>>>(
            ApiResult.Loading
        )

    internal val serviceTranslationToggleState = _serviceTranslationToggleState.asStateFlow()

    internal val serviceTranslationToggleData =
        _serviceTranslationToggleState.asLiveData()

    /**
     * Of the inquiry events, only the eight that can change staff or status are handled: staff
     * added or removed, take over, terminate, and transfer with its pick-up, miss and terminate
     * outcomes. Each merges the event into the shown inquiry when the ids match; every other event
     * is ignored.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onStaffRemoved(inquiry: BaseInquiry) {
            // Events for other inquiries are dropped, and when no inquiry is set the let below
            // does nothing.
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    // update mutates the held inquiry in place; postValue then notifies observers
                    // and can be called from any thread.
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onTakeOver(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onPendingInquiry(inquiry: BaseInquiry) {
        }

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {
        }

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {
        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {
        }

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {
        }

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {
        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                inquiryLiveData.value?.let {
                    it.update(inquiry)
                    inquiryLiveData.postValue(it)
                }
            }
        }

        override fun onSuggestReplySuccess(
            inquiryId: String,
            suggestReplies: List<LiveConnectCopilot>
        ) {
        }

        override fun onSuggestReplyProcessing(inquiryId: String) {
        }

        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {
        }

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {
        }
    }

    /**
     * Holds a reference to this view model and is registered and removed together with the other
     * two listeners.
     */
    private val roomListener = RoomListener(this)

    private val contactListener = object : LiveConnectContactListener {
        override fun onNewContact() {
        }

        override fun onDeleteContacts(deleteContacts: List<String>) {
            // A deletion matching either the contact's masterId or its eId clears the contact. For
            // example, if deleteContacts is [x, y] and y equals the contact's eId, null is posted.
            // With no contact loaded, both ids are null and nothing matches.
            val masterEId = contact.value?.masterId
            val eId = contact.value?.eId
            val hasDeleted =
                deleteContacts.any { listOf(masterEId, eId).contains(it) }
            if (hasDeleted) {
                contact.postValue(null)
            }
        }

        override fun onProfileChange(profileChangeContact: M800Contact) {
            // Returns if either eId is missing, so profile changes are ignored until a contact has
            // been loaded.
            val profileChangeContactEid = profileChangeContact.eId ?: return
            val currentContactEid = contact.value?.eId ?: return
            if (currentContactEid == profileChangeContactEid) {
                contact.postValue(profileChangeContact)
            }
        }

        override fun onStatusChanged(eId: String, staffStatus: LiveConnectStaffStatus) {
        }

        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
        }
    }

    /**
     * Runs after the properties declared above it, which the listeners and mediators use.
     * Properties declared below, such as avatarStatus and the result flags, are not yet
     * initialized at this point.
     */
    init {
        registerListeners()
        initIsOwner()
        initIsJoined()
    }

    /**
     * The avatar status follows only the editing flag.
     */
    override val avatarStatus = isEditing.map(AvatarStatusMapper)

    /**
     * Name and description follow currentSpace and are recomputed each time a new room is posted.
     */
    override val name = currentSpace.map(RoomSubjectMapper)

    override val description = currentSpace.map(RoomDescriptionMapper)

    /**
     * Each result flag below is posted by its matching action or callback, with false when there
     * is no room to act on.
     */
    val joinCurrentSpaceSuccessful: MutableLiveData<Boolean?> = MutableLiveData()

    val transferOwnershipSuccessful: MutableLiveData<Boolean?> = MutableLiveData()

    val leaveCurrentSpaceSuccessful: MutableLiveData<Boolean?> = MutableLiveData()

    val deleteCurrentSpaceSuccessful: MutableLiveData<Boolean?> = MutableLiveData()

    val preparedTransferList: MutableLiveData<List<SelectableData>?> = MutableLiveData()

    /**
     * Clears the inquiry and removes all three listeners so the SDK managers stop calling into
     * this view model.
     */
    override fun onCleared() {
        super.onCleared()
        inquiryLiveData.postValue(null)
        unregisterListeners()
    }

    private fun registerListeners() {
        // If the default core or one of its managers is null, that registration is skipped without
        // error.
        LiveConnectCore.getDefaultInstance()?.roomManager?.registerRoomsListener(roomListener)
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.registerInquiryListener(inquiryListener)
        LiveConnectCore.getDefaultInstance()?.contactManager?.registerListener(contactListener)
    }

    private fun unregisterListeners() {
        LiveConnectCore.getDefaultInstance()?.roomManager?.unRegisterRoomsListener(roomListener)
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.unregisterInquiryListener(
            inquiryListener
        )
        LiveConnectCore.getDefaultInstance()?.contactManager?.unregisterListener(contactListener)
    }

    /**
     * Uses setValue, so it must be called on the main thread; null args or missing inquiry data
     * clear the inquiry.
     */
    fun setInquiry(args: ChatroomInfoPageArgs?) {
        inquiryLiveData.value = args?.inquiryData?.inquiry
    }

    /**
     * Hands this view model and the id to the top-level updateInquiry helper on IO; the work is
     * cancelled when viewModelScope ends.
     */
    fun updateInquiry(inquiryId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateInquiry(this@ChatroomInfoViewModel, inquiryId)
        }
    }

    /**
     * Does nothing when the inquiry or its visitor is null. On success it posts both the profile
     * and the profile's contact; on failure it only logs.
     */
    fun fetchProfile(inquiry: BaseInquiry?) {
        inquiry?.let {
            val visitor = inquiry.visitor ?: return
            visitor.getProfile(false) { profile, throwable ->
                profile?.let {
                    visitorProfile.postValue(it)
                    contact.postValue(it.contact)
                }

                throwable?.let {
                    getLogger().errorException(
                        LOG_TAG,
                        "Failed to get inquiry visitor profile",
                        it
                    )
                }
            }
        }
    }

    /**
     * The owner defaults to the current room's owner. The method returns null, not an empty list,
     * when serviceName or currentSpace is unset.
     */
    suspend fun getMemberList(
        ownerId: String? = currentSpace.value?.owner
    ): List<MemberData>? {
        val currentServiceName = serviceName.value ?: return null
        val spaceData = currentSpace.value ?: return null
        val memberDataList = prepareMemberDataList(
            currentSpace = spaceData,
            serviceName = currentServiceName,
            ownerId = ownerId
        )
        return memberDataList
    }

    private suspend fun prepareMemberDataList(
        currentSpace: LiveConnectRoom,
        serviceName: String,
        ownerId: String?
    ): List<MemberData> {
        val memberDataList = mutableListOf<MemberData>()
        // The inquiry status chooses where staff ids come from, as the comment below describes.
        val status = inquiryLiveData.value?.status
        // Closed inquiries list the staff that ever joined instead of the current participants
        val staffIdList: List<String>? =
            if (status == LiveConnectInquiryStatus.CLOSED) {
                inquiryLiveData.value?.historyJoinedStaffList
            } else {
                currentSpace.participants.map { it.userEId }
            }
        // A closed inquiry with no history list gives an empty member list.
        if (staffIdList == null) {
            return memberDataList
        }

        // Loads the contacts for all the ids in one deferred call; a null result leaves the list
        // empty.
        val contactList = deferize<List<M800Contact>> { ContactListLoader(serviceName, staffIdList)(this) }.await()

        contactList?.forEach { pickupAgent ->
            val title = pickupAgent.getFormattedName(true, true)
            val icon = pickupAgent.icon
            // Suspended or terminated staff are still listed but marked inactive through isActive.
            val active = (pickupAgent.staffStatus != LiveConnectStaffStatus.SUSPENDED
                    && pickupAgent.staffStatus != LiveConnectStaffStatus.TERMINATED)

            val memberData = MemberData(
                eid = pickupAgent.eId ?: "",
                lastName = pickupAgent.lastName ?: "",
                title = title,
                iconUrl = icon,
                isOwner = (pickupAgent.eId
                    ?: "") == ownerId,
                availableColor = getAvailabilityColor(
                    pickupAgent.presence,
                    pickupAgent.staffAvailability
                ),
                crmType = pickupAgent.getAvatarCrmType(),
                presence = pickupAgent.presence,
                availability = AgentStatusUtils.genAgentStatus(pickupAgent)
            )
            memberData.apply {
                isActive = active
            }
            memberDataList.add(memberData)
        }
        // Sorts by last name ignoring case, and the sort is stable. For example, smith, Adams and
        // brown come out as Adams, brown, smith, and equal names keep their load order.
        return memberDataList.sortedWith(compareBy(nullsFirst(String.CASE_INSENSITIVE_ORDER), MemberData::lastName))
    }

    /**
     * Posts false at once when there is no room. Otherwise it awaits the join result and lets
     * checkSuccess decide what to post.
     */
    fun joinCurrentSpace() {
        CoroutineScope(Dispatchers.IO).launch {
            val currentSpace = currentSpace.value
            if (currentSpace == null) {
                joinCurrentSpaceSuccessful.postValue(false)
                return@launch
            }
            val joinSuccess = deferize<Boolean> { joinSuccess(currentSpace) }.await()
            checkSuccess(joinCurrentSpaceSuccessful, joinSuccess)
        }
    }

    /**
     * The first selected entry becomes the new owner, and TransferOwnershipCallback reports the
     * outcome. When currentSpace or its room is null, false is posted and no call is made.
     */
    fun transferOwnership(selectedDataList: List<SelectableData>) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentSpace = currentSpace.value
            currentSpace?.room?.setSpaceOwner(
                selectedDataList[0].id,
                TransferOwnershipCallback(this@ChatroomInfoViewModel, this)
            ) ?: transferOwnershipSuccessful.postValue(false)
        }
    }

    /**
     * Same flow as joinCurrentSpace, using leaveSuccess for the outcome.
     */
    fun leaveCurrentSpace() {
        CoroutineScope(Dispatchers.IO).launch {
            val currentSpace = currentSpace.value
            if (currentSpace == null) {
                leaveCurrentSpaceSuccessful.postValue(false)
                return@launch
            }
            val leaveSuccess = deferize<Boolean> { leaveSuccess(currentSpace) }.await()
            checkSuccess(leaveCurrentSpaceSuccessful, leaveSuccess)
        }
    }

    /**
     * DeleteCurrentSpaceCallback reports the outcome; when there is no room object, false is
     * posted instead.
     */
    fun deleteCurrentSpace() {
        CoroutineScope(Dispatchers.IO).launch {
            val currentSpace = currentSpace.value
            currentSpace?.room?.deleteConversation(DeleteCurrentSpaceCallback(this, this@ChatroomInfoViewModel))
                ?: deleteCurrentSpaceSuccessful.postValue(false)
        }
    }

    /**
     * Returns null without a fetch while serviceName is unset.
     */
    private suspend fun getRoomById(roomId: String): LiveConnectRoom? {
        val currentServiceName = serviceName.value ?: return null
        return deferize<LiveConnectRoom?> { fetchRoom(currentServiceName, roomId) }.await()
    }

    // Public rooms are fetched again before success is reported
    private suspend fun checkSuccess(
        liveData: MutableLiveData<Boolean?>,
        isSuccess: Boolean
    ) {
        // A failed action posts false; a non-public room posts true right away.
        val room = currentSpace.value!!
        if (!isSuccess) {
            liveData.postValue(false)
        } else {
            if (!room.isPublic) {
                liveData.postValue(true)
                return
            }
            hasLeaved = true
            val newRoom = getRoomById(room.id)
            // For a public room, true is posted only if the fresh fetch returns a room; a null
            // fetch posts nothing.
            newRoom?.let {
                liveData.postValue(true)
            }
        }
    }

    /**
     * The three locals keep the latest value of each source. Any emission recomputes ownership
     * from all three, so the sources can arrive in any order.
     */
    private fun initIsOwner() {
        var isRoomOwner: LiveConnectRoom? = null
        var loggedUser: LiveConnectUserBase<*>? = null
        var inquiry: BaseInquiry? = null
        isOwner.addSource(currentSpace) { room ->
            isRoomOwner = room
            updateOwnerShip(isRoomOwner, loggedUser, this.isOwner, inquiry)
        }

        isOwner.addSource(currentUser) { user ->
            loggedUser = user
            updateOwnerShip(isRoomOwner, loggedUser, this.isOwner, inquiry)
        }

        isOwner.addSource(inquiryLiveData) { iq ->
            inquiry = iq
            updateOwnerShip(isRoomOwner, loggedUser, this.isOwner, iq)
        }
    }

    /**
     * Same pattern as initIsOwner, combining only the room and the user.
     */
    private fun initIsJoined() {
        var isRoomOfJoined: LiveConnectRoom? = null
        var loginUser: LiveConnectUserBase<*>? = null
        isJoined.addSource(currentSpace) {
            isRoomOfJoined = it
            updateJoined(isRoomOfJoined, loginUser, isJoined)
        }

        isJoined.addSource(currentUser) {
            loginUser = it
            updateJoined(isRoomOfJoined, loginUser, isJoined)
        }
    }

    /**
     * Returns when there is no room. A null fetch result keeps the old room, while a non-null
     * result replaces it and refreshes every LiveData derived from it.
     */
    fun updateRoomData() {
        val currentSpace = currentSpace.value ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val room = deferize<LiveConnectRoom?> { fetchUpdatedSpace(this@ChatroomInfoViewModel, currentSpace) }.await()
            room?.let {
                this@ChatroomInfoViewModel.currentSpace.postValue(it)
            }
        }
    }

    fun saveBasicSubject() {
        val serviceName = serviceName.value ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val name = editingName.value ?: ""
            // The name is trimmed and lowercased with the default locale; for example, "  Sales
            // Team " becomes "sales team" before the letter-or-digit check.
            val trimName = name.trim().lowercase(Locale.getDefault())
            val trimSpecialCharactersSubject =
                StringUtils.checkSpaceSubjectIsLetterOrDigit(trimName)
            if (trimSpecialCharactersSubject) {
                val description = editingDescription.value ?: ""
                updateRoomBasicInfo(trimName, description, serviceName)
            } else {
                // A name that fails the check keeps editing on, and that also recomputes
                // isSpaceNameSpecialCharacter.
                isEditing.postValue(true)
            }
        }
    }

    private fun updateRoomBasicInfo(
        spaceName: String,
        spaceDescription: String,
        serviceName: String
    ) {
        // The name is sent only if the room's operation set allows editing the display name,
        // otherwise null is sent. The description and current iconUrl are always sent.
        val name = if (currentSpace.value?.operationSet?.canEditDisplayName() == true) {
            spaceName
        } else {
            null
        }
        currentSpace.value?.update(
            name,
            spaceDescription,
            iconUrl.value
        ) { result, error ->
                error?.let {
                    getLogger().e(LOG_TAG, "update, updateProperty error: $it")
                }
                result?.let {
                    if (it) {
                        isEditing.postValue(false)
                        isSpaceNameExisted.postValue(false)
                        updateRoomData()
                        getLogger().i(LOG_TAG, "update, updateGroupProperty success")
                    } else {
                        isSpaceNameExisted.postValue(true)
                        getLogger().i(LOG_TAG, "update, updateGroupProperty failed")
                    }
                }
            }
    }

    /**
     * Lists every participant except the current user; posts null when the room, the user or
     * serviceName is missing.
     */
    fun getTransferList() {
        CoroutineScope(Dispatchers.IO).launch {
            val currentSpace = currentSpace.value
            val currentUser = currentUser.value
            val serviceName = serviceName.value
            if (currentSpace == null || currentUser == null || serviceName == null) {
                preparedTransferList.postValue(null)
            } else {
                val isInGroupRoom = UpgradeManager.isAdmin.value ?: false
                val selectDataList = currentSpace.participants.filter { participant ->
                    participant.userEId != currentUser.eId
                }.map {
                    // Each participant's contact is looked up one at a time. A missing contact
                    // gives an empty lastName and a null icon.
                    val contact = ContactUtils.getContact(serviceName, it.userEId)
                    val userName = getUserNameFromContact(contact)
                    SelectData(
                        id = it.userEId,
                        lastName = contact?.lastName ?: "",
                        title = userName,
                        subTitle = null,
                        iconUrl = contact?.icon,
                        SelectedStatus.NONE,
                        getAvailabilityColor(contact?.presence, contact?.staffAvailability)
                    )
                }.sortedBy {
                    // Sorted by the title's natural order, unlike the member list, which sorts by
                    // last name ignoring case.
                    it.title
                }
                preparedTransferList.postValue(selectDataList)
            }
        }
    }


    /**
     * Clones by masterId, falling back to eId. When the core or the contact manager is null,
     * nothing runs and the callback is never called.
     */
    fun handleCloneContact(contact: M800Contact, callback: (Boolean) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.contactManager?.let {
            val masterId = contact.masterId ?: contact.eId ?: ""
            it.cloneContact(masterId, CloneContactHandler(callback, this, contact))
        }
    }

    /**
     * Loads staff on IO through loadStaffList; the job is not tied to viewModelScope.
     */
    fun getStaffList(context: Context?) {
        CoroutineScope(Dispatchers.IO).launch {
            loadStaffList(context)
        }
    }

    /**
     * Needs a loaded visitor profile. Any exception from the update is caught and logged, and no
     * result is reported to the caller.
     */
    fun changeVisitorLanguage(languageCode: String) {
        val eid = visitorProfile.value?.eid ?: return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                updateVisitorLanguage(eid, languageCode)
            } catch (ex: Exception) {
                getLogger().e("LC#CoroutineScope", "changeVisitorLanguage fail: ${ex.message}")
            }
        }
    }

    private suspend fun updateVisitorLanguage(
        visitorEid: String,
        languageCode: String
    ) {
        // Suspends until the deferred language update completes.
        deferize<Unit> { updateVisitorLanguageDeferred(this, visitorEid, languageCode) }.await()
    }

    /**
     * The flow body runs on IO because of flowOn, while RoomTranslationToggleCollector receives
     * the values in viewModelScope. The launched Job is returned.
     */
    internal fun getRoomTranslationToggleState(roomType: ChatTranslationSupportRoomType) = viewModelScope.launch {
        flow { emitRoomTranslationToggleState(this@ChatroomInfoViewModel, roomType) }
            .flowOn(Dispatchers.IO)
            .collect(RoomTranslationToggleCollector(this, roomType, this@ChatroomInfoViewModel))
    }

    internal suspend fun getServiceTranslationToggleState(
        roomType: ChatTranslationSupportRoomType
    ): LiveConnectTranslationSetting? {
        // Bridges the callback-based getConfig into a suspend call:
        // ServiceTranslationToggleHandler completes the deferred and this method awaits it. It
        // throws INVALID_DATA when the core or planManager is missing.
        val completableDeferred = CompletableDeferred<LiveConnectTranslationSetting?>()
        LiveConnectCore.getDefaultInstance()?.planManager?.let {
            it.getConfig(
                ServiceTranslationToggleHandler(
                    this,
                    completableDeferred,
                    roomType,
                )
            )
        } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "LiveConnectCore is null")
        return completableDeferred.await()
    }

    internal suspend fun fetchRoomTranslationToggle(): Boolean {
        // Prefers the current room's id and falls back to roomId. A missing id or a failed fetch
        // reads as translation off.
        val roomIdToGetMetadata = currentSpace.value?.id ?: roomId
        if (roomIdToGetMetadata == null) {
            getLogger().w("LC#CompletableDeferred", "getRoomTranslationToggleState, room id is null")
            return false
        }
        val room = getRoomById(roomIdToGetMetadata)
        if (room == null) {
            getLogger().w("LC#CompletableDeferred", "getRoomTranslationToggleState, getRoomById, room is null")
            return false
        }

        return room.getTranslationEnable()
    }

    /**
     * Update translation preference of the room.
     *
     * @param preference translation preference.
     * @param callback Response callback.
     */
    internal fun updateTranslationPreference(
        preference: M800RoomTranslationPreference,
        callback: (Boolean?, Throwable?) -> Unit,
    ) {
        // Passes no fallback id, so the room can come only from currentSpace.
        updateTranslationPreference(preference, null, callback)
    }

    /**
     * Update translation preference of the room.
     *
     * @param preference translation preference.
     * @param originalRoomId room id, used when there is no current space.
     * @param callback Response callback.
     */
    internal fun updateTranslationPreference(
        preference: M800RoomTranslationPreference,
        originalRoomId: String? = null,
        callback: (Boolean?, Throwable?) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentServiceName = serviceName.value
            // When serviceName is null, this logs and returns without calling the callback.
            if (currentServiceName == null) {
                getLogger().i("LC#CoroutineScope", "updateTranslationPreference, serviceName is null")
                return@launch
            }

            val preferenceValue = preference.value
            // The current room is preferred; originalRoomId is fetched only when currentSpace is
            // null. If neither gives a room, nothing is updated and the callback is not called.
            val room = currentSpace.value ?: originalRoomId?.let { roomId ->
                getRoomById(roomId)
            }
            room?.update(
                translationEnable = preferenceValue,
                callback = TranslationPreferenceCallback(this, callback),
            )
        }
    }

    suspend fun checkChannelSetting(inquiry: LiveConnectInquiry?): Boolean {
        val inquiryCurrent = inquiry

        val newRoutingActivated = inquiry.isNewRoutingActivated()
        val isAccessNumberInquiryType = inquiryCurrent?.isAccessNumberChannel() == true
        val isSocialInquiryType = inquiryCurrent?.isSocialChannel() == true

        // The first match wins. New routing returns true with no network call; otherwise an
        // access-number inquiry or a social inquiry reads its channel's advanced routing flag; any
        // other inquiry gets false.
        return when {
            newRoutingActivated -> {
                true
            }
            isAccessNumberInquiryType -> {
                val result = getAdvancedRoutingSettingForAccessNumber(inquiry)
                result
            }
            isSocialInquiryType -> {
                val result = getAdvancedRoutingSettingForSocial(inquiry)
                result
            }
            else -> {
                false
            }
        }
    }

    private suspend fun getAdvancedRoutingSettingForAccessNumber(inquiry: LiveConnectInquiry?): Boolean {
        // Returns false when the inquiry or its access-number id is missing, when the core or
        // setting is null, or when any error is thrown; errors are logged.
        val inquiryCurrent = inquiry ?: return false

        val channelAccessNumberId = inquiryCurrent.accessNumber?.id ?: return false

        return try {
            val result = LiveConnectCore.getDefaultInstance()
                ?.inquiryManager?.getChannelSettingForAccessNumber(channelAccessNumberId)
            // This return leaves the function straight from inside the try.
            return result?.advancedRoutingEnabled ?: false
        } catch (e: Throwable) {
            getLogger().e(LOG_TAG, "getAdvancedRoutingSettingForAccessNumber, error in getChannelSetting: ${e.message}")
            false
        }
    }

    private suspend fun getAdvancedRoutingSettingForSocial(inquiry: LiveConnectInquiry?): Boolean {
        val inquiryCurrent = inquiry ?: return false

        // Same rules as the access-number lookup, but keyed by the channel id.
        val channelId = inquiryCurrent.channel?.id ?: return false
        return try {
            val result = LiveConnectCore.getDefaultInstance()?.inquiryManager?.getChannelSettingForSocial(channelId)
            return result?.advancedRoutingEnabled ?: false
        } catch (e: Throwable) {
            getLogger().e(LOG_TAG, "getAdvancedRoutingSettingForSocial, error in getChannelSetting: ${e.message}")
            false
        }
    }

    fun isNewRoutingEnabled(): Boolean {
        // An unset value reads as disabled.
        return UpgradeManager.isNewRoutingEnable.value ?: false
    }

    companion object {
        // Ownership and membership depend only on their inputs, so the handlers that keep those
        // inputs in shared references recompute them through these too.
        internal fun updateOwnerShip(
            space: Ref.ObjectRef<LiveConnectRoom>,
            user: Ref.ObjectRef<LiveConnectUserBase<*>>,
            data: MediatorLiveData<Boolean>,
            inquiry: Ref.ObjectRef<BaseInquiry>
        ) = updateOwnerShip(space.element, user.element, data, inquiry.element)

        /**
         * Reads the current elements of the shared references and applies the same membership rule
         * as updateJoined.
         */
        internal fun initIsJoinedUpdate(
            space: Ref.ObjectRef<LiveConnectRoom?>,
            user: Ref.ObjectRef<LiveConnectUserBase<*>?>,
            data: MediatorLiveData<Boolean>
        ) = updateJoined(space.element, user.element, data)

        private fun updateOwnerShip(
            isRoomOwner: LiveConnectRoom?,
            loginUser: LiveConnectUserBase<*>?,
            data: MediatorLiveData<Boolean>,
            inquiry: BaseInquiry?
        ) {
            // For a group room with both the room and the user known, ownership means room.owner
            // equals the user's eId; for example, owner e1 and user e1 give true. In every other
            // case the inquiry rule decides, even when the inquiry is null.
            if (isRoomOwner != null && loginUser != null && isRoomOwner.type?.isGroupRoom() == true) {
                data.value = isRoomOwner.owner == loginUser.eId
            } else {
                data.value = isInquiryRoomOwner(inquiry)
            }
        }

        private fun updateJoined(
            isRoomOfJoined: LiveConnectRoom?,
            loginUser: LiveConnectUserBase<*>?,
            data: MediatorLiveData<Boolean>
        ) {
            // True only when the user's eId is among the participants; for example, participants
            // e1 and e2 with user e2 give true. A missing room or user gives false.
            if (isRoomOfJoined != null && loginUser != null) {
                data.value = isRoomOfJoined.participants.any {
                    it.userEId == loginUser.eId
                }
            } else {
                data.value = false
            }
        }
    }
}
