/*
 * Holds the member list for a room or inquiry page in LiveData and keeps it in step with room
 * server calls and with contact and staff events. initialize must run first: it stores the room,
 * page listener and inquiry id, seeds the list, and registers the two listeners that onCleared
 * later removes. The room calls (invite, kick) change the local list only after the server reports
 * success, and they edit it directly when no room is set. The add, invite and delete helpers
 * change the current list in place, post that same list and report it to the page listener.
 * refreshMemberList instead rebuilds the whole list from the inquiry's active staff on an IO
 * coroutine and posts it without telling the listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

import android.app.Application
import android.content.Context
import android.graphics.Color

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showAddStaffExceedLimitToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.showAddStaffFailToast
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemberListViewModel(application: Application) : AndroidViewModel(application) {
    private val mContext: Context = application.applicationContext
    /**
     * Starts as an empty mutable list so the helpers can use `!!` on the value and add to or
     * remove from it in place before posting it again.
     */
    val mMemberList: MutableLiveData<MutableList<MemberData>> = MutableLiveData<MutableList<MemberData>>().apply { value = mutableListOf() }
    /**
     * Set to true on any failed room, share or unshare call; nothing in this class sets it back to
     * false.
     */
    val mShowGenericError = MutableLiveData(false)
    /**
     * Carries the selected entries that could not be added by addRoomMember; starts empty.
     */
    val mShowAddMemberError = MutableLiveData<List<SelectableData>>(emptyList())

    /**
     * Both managers stay null until initialize and are kept so their listeners can be unregistered
     * later.
     */
    private var contactMgr: M800ContactManager? = null
    private var staffMgr: LiveConnectStaffManager? = null

    private var mRoom: LiveConnectRoom? = null
    private var mListener: MemberListListener? = null
    /**
     * Used only by refreshMemberList to look up the inquiry whose active staff make up the list.
     */
    private var mCurrentInquiryId: String? = null

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Called from onCleared; the managers stay referenced, but they no longer deliver events to
     * this model.
     */
    private fun release() {
        contactMgr?.unregisterListener(contactListener)
        staffMgr?.unregisterListener(staffListener)
    }

    private val contactListener = object : LiveConnectContactListener {
        override fun onDeleteContacts(eIds: List<String>) {

        }

        // Only the first entry with a matching eid is updated, in place; a fresh list holding the
        // same item objects is posted, so the LiveData value is a new instance. If no entry
        // matches, nothing is posted.
        override fun onPresenceChanged(eId: String, presence: M800ContactPresence, availability: LiveConnectStaffAvailability?) {
            mMemberList.value?.toList()?.let { list ->
                list.firstOrNull { it.eid == eId }?.let {
                    it.availableColor = getAvailabilityColor(presence, availability)
                    it.presence = presence
                    it.availability = availability
                    mMemberList.postValue(list.toMutableList())
                }
            }
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
            logger.i(TAG, "onStatusChanged, eId=$eId, status=$status")
            // Any status other than ACTIVATED removes the member through deleteListMember, which
            // also reports the shorter list to the page listener.
            if (status != LiveConnectStaffStatus.ACTIVATED) {
                mMemberList.value?.let { list ->
                    list.firstOrNull { it.eid == eId }?.let {
                        deleteListMember(it)
                    }
                }
            }
        }

        // Contacts without an eId are ignored. Only isActive on the matching entry is flipped, in
        // place; nothing is posted, so observers see the change only when a later update posts the
        // list.
        override fun onProfileChange(contact: M800Contact) {
            logger.i(TAG, "onProfileChange, contact id=${contact.id}")
            val status = contact.staffStatus

            val id: String = contact.eId ?: return
            if (status != LiveConnectStaffStatus.ACTIVATED) {
                mMemberList.value?.let { list ->
                    list.firstOrNull { it.eid == id }?.let {
                        it.isActive = false
                    }
                }
            } else if (status == LiveConnectStaffStatus.ACTIVATED) {
                mMemberList.value?.let { list ->
                    list.firstOrNull { it.eid == id }?.let {
                        it.isActive = true
                    }
                }
            }
        }

        override fun onNewContact() {

        }
    }

    private val staffListener = object : LiveConnectStaffManagerListener {
        override fun onProfileUpdate() {

        }

        // Only members whose availability is Busy or CustomBusy are rebuilt. Each keeps its busy
        // id if newBusyList still has it, or else takes the default busy entry. For example, a
        // member on id "b2" with "b2" missing from the new list gets the default entry. A new list
        // is posted even when no member was busy.
        override fun onBusyListChanged(newBusyList: List<BusyData>) {
            mMemberList.value?.let {
                val list = it.toList()
                for (agentStatus in list) {
                    var id = ""
                    when (agentStatus.availability) {
                        is LiveConnectStaffAvailability.Busy -> {
                            id = (agentStatus.availability as LiveConnectStaffAvailability.Busy).id
                        }
                        is LiveConnectStaffAvailability.CustomBusy -> {
                            id = (agentStatus.availability as LiveConnectStaffAvailability.CustomBusy).id
                        }
                        else -> continue
                    }
                    val busyData = newBusyList.firstOrNull { busy -> busy.id == id } ?: newBusyList.firstOrNull { busy -> busy.isDefaultBusy }
                    agentStatus.availability = LiveConnectStaffAvailability.genAgentStatus("BUSY", busyData)
                }
                mMemberList.postValue(list.toMutableList())
            }
        }

        override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {

        }

        override fun onRoleChanged() {

        }
    }

    /**
     * Posts a copy of the page data and reports the original list to the listener at once.
     * postValue applies later on the main thread, so value still holds the earlier list until
     * then. Each manager is unregistered before the current core instance's manager is registered,
     * so a repeated call leaves one registration. With no default core instance both managers
     * become null and no events arrive.
     */
    internal fun initialize(pageArgs: LiveConnectMemberListPageArgs) {
        mRoom = pageArgs.room
        mListener = pageArgs.listener
        mMemberList.postValue(pageArgs.dataList.toMutableList())
        mListener?.onSelectedMembers(pageArgs.dataList)

        contactMgr?.unregisterListener(contactListener)
        contactMgr = LiveConnectCore.getDefaultInstance()?.contactManager?.also {
            it.registerListener(contactListener)
        }

        staffMgr?.unregisterListener(staffListener)
        staffMgr = LiveConnectCore.getDefaultInstance()?.staffManager?.also {
            it.registerListener(staffListener)
        }
        mCurrentInquiryId = pageArgs.inquiryId
    }

    /**
     * Sends the selected ids as an invite. On the error the existing comment names, the list is
     * reloaded from the server and a toast is shown. Any other error, or a false result, posts the
     * selection to mShowAddMemberError. Without a room the selection is added locally right away.
     */
    fun addRoomMember(selectedDataList: List<SelectableData>) {
        mRoom?.run {
            val userIds = selectedDataList.map {
                it.id
            }
            invite(userIds.toMutableList()) { result, error ->
                if (error != null) {
                    logger.errorException(TAG, "addMember error ", error)
                    // Staff limit of the room has been reached
                    if (error is M800ApiErrorException && error.code.toInt() == 7780701) {
                        refreshMemberList()
                        showAddStaffExceedLimitToast(mContext)
                    } else {
                        mShowAddMemberError.postValue(selectedDataList)
                    }
                } else {
                    if (result == true) {
                        addListMember(selectedDataList)
                    } else {
                        mShowAddMemberError.postValue(selectedDataList)
                    }
                }
            }
        } ?: run {
            addListMember(selectedDataList)
        }
    }

    fun inviteRoomMember(selectedDataList: List<SelectableData>, currentUser: MemberData?) {
        // Read before the call so the callback can choose the failure message by room type.
        val roomType = mRoom?.type
        // Same flow as addRoomMember, but on error inquiry and omni-inquiry rooms show a toast
        // naming the selection, and other rooms raise the generic error. A false result always
        // raises the generic error.
        mRoom?.run {
            val userIds = selectedDataList.map {
                it.id
            }
            invite(userIds.toMutableList()) { result, error ->
                if (error != null) {
                    logger.errorException(TAG, "inviteRoomMember error ", error)
                    if (roomType == M800RoomType.INQUIRY || roomType == M800RoomType.OMNI_INQUIRY) {
                        showAddStaffFailToast(mContext, selectedDataList)
                    } else {
                        mShowGenericError.postValue(true)
                    }
                } else {
                    if (result == true) {
                        inviteListMember(selectedDataList, currentUser)
                    } else {
                        mShowGenericError.postValue(true)
                    }
                }
            }
        } ?: run {
            inviteListMember(selectedDataList, currentUser)
        }
    }

    /**
     * Kicks by eid; only a true result removes the entry locally and shows the success snackbar.
     * Without a room both happen at once.
     */
    fun deleteRoomMember(memberData: MemberData) {
        mRoom?.run {
            kick(memberData.eid) { result, error ->
                if (error != null) {
                    logger.errorException(TAG, "deleteMember error ", error)
                    mShowGenericError.postValue(true)
                } else {
                    if (result == true) {
                        deleteListMember(memberData)
                        showDeleteMemberSuccessToast()
                    } else {
                        mShowGenericError.postValue(true)
                    }
                }
            }
        } ?: run {
            deleteListMember(memberData)
            showDeleteMemberSuccessToast()
        }
    }

    /**
     * Does nothing when the contact has no id. The member id is contact.id, not eId, and the title
     * is first and last name joined by a space.
     */
    fun addMember(contact: M800Contact) {
        contact.id?.run {
            val title = contact.firstName + " " + contact.lastName
            val memberData = MemberData(
                this,
                contact.lastName,
                title,
                contact.icon,
                false,
                crmType = contact.getAvatarCrmType(),
                presence = contact.presence,
                availability = AgentStatusUtils.genAgentStatus(contact)
            )
            mMemberList.value?.add(memberData)
            mMemberList.value?.run {
                if (this.size > 1) {
                    // Sorts the whole list by title with the default case-sensitive comparison,
                    // unlike refreshMemberList, which ignores case.
                    this.sortBy {
                        it.title
                    }
                }
            }
            // Posts the same list instance that was just changed in place.
            mMemberList.postValue(mMemberList.value)
            mListener?.onSelectedMembers(mMemberList.value!!)
        }
    }

    /**
     * Each selection becomes a member with the fifth argument false, which refreshMemberList sets
     * only for the picked-up staff. A null title throws. Entries are appended at the end without
     * sorting or duplicate checks.
     */
    fun addListMember(selectedDataList: List<SelectableData>) {
        val memberDataList = selectedDataList.map {
            MemberData(
                it.id,
                it.lastName,
                it.title!!,
                it.iconUrl,
                false,
                it.availableColor,
                it.avatarCrmType,
                it.presence,
                it.availability
            )
        }
        mMemberList.value!!.addAll(memberDataList)
        mMemberList.postValue(mMemberList.value)
        mListener?.onSelectedMembers(mMemberList.value!!)
    }

    fun inviteListMember(selectedDataList: List<SelectableData>, currentUser: MemberData?) {
        val memberDataList = selectedDataList.map {
            MemberData(
                it.id,
                it.lastName,
                it.title!!,
                it.iconUrl,
                false,
                it.availableColor,
                it.avatarCrmType,
                it.presence,
                it.availability
            )
        }.toMutableList()
        // The current user is added only if no existing entry has the same eid; it is not checked
        // against the new selection.
        currentUser?.run {
            if (mMemberList.value!!.none { it.eid == currentUser.eid }) {
                memberDataList.add(currentUser)
            }
        }
        // Only the new batch is sorted before it is appended, so existing order is kept: [Zoe]
        // plus new [Bob, Amy] becomes [Zoe, Amy, Bob].
        if (memberDataList.size > 1) {
            memberDataList.sortBy {
                it.title
            }
        }
        mMemberList.value!!.addAll(memberDataList)
        mMemberList.postValue(mMemberList.value)
        mListener?.onSelectedMembers(mMemberList.value!!)
    }

    /**
     * Removes the first element equal to memberData. If none matches, the unchanged list is still
     * posted and reported.
     */
    fun deleteListMember(memberData: MemberData) {
        mMemberList.value!!.remove(memberData)
        mMemberList.postValue(mMemberList.value)
        mListener?.onSelectedMembers(mMemberList.value!!)
    }

    fun showDeleteMemberSuccessToast() {
        // Uses the application context, so the call does not depend on an activity reference.
        LiveConnectSnackBar.makeText(mContext, R.string.toast_message_enquiry_staffremoved, R.drawable.ic_check, CustomManager.getColorSuccessful(), Color.WHITE)?.show()
    }

    /**
     * A null contactId raises the generic error at once. On success a snackbar is shown and the
     * selection is appended locally with addListMember.
     */
    fun shareContact(contactId: String?, selectedDataList: List<SelectableData>) {
        if (contactId != null) {
            val userIds = selectedDataList.map {
                it.id
            }
            contactMgr?.shareContact(contactId, userIds) { result, error ->
                if (error != null) {
                    logger.errorException(TAG, "shareContact error", error)
                    mShowGenericError.postValue(true)
                } else {
                    LiveConnectSnackBar.makeText(mContext, mContext.getString(R.string.lc_phonebook_text_shareContactSuccess), Snackbar.LENGTH_SHORT)?.show()
                    addListMember(selectedDataList)
                }
            } ?: run {
                logger.e(TAG, "shareContact, no contact manager")
                mShowGenericError.postValue(true)
            }
        } else {
            logger.e(TAG, "shareContact, no contact ID")
            mShowGenericError.postValue(true)
        }
    }

    /**
     * Unshares from the single member's eid. On success the snackbar names the member's title and
     * the member is removed locally.
     */
    fun unshareContact(contactId: String?, data: MemberData) {
        if (contactId != null) {
            val userId = listOf(data.eid)
            contactMgr?.unshareContact(contactId, userId) { result, error ->
                if (error != null) {
                    logger.errorException(TAG, "unshareContact error", error)
                    mShowGenericError.postValue(true)
                } else {
                    LiveConnectSnackBar.makeText(
                        mContext,
                        String.format(mContext.getString(R.string.lc_phonebook_text_unshareContactSuccess), data.title),
                        Snackbar.LENGTH_SHORT
                    )?.show()
                    deleteListMember(data)
                }
            } ?: run {
                logger.e(TAG, "unshareContact, no contact manager")
                mShowGenericError.postValue(true)
            }
        } else {
            logger.e(TAG, "unshareContact, no contact ID")
            mShowGenericError.postValue(true)
        }
    }

    fun refreshMemberList() {
        // The scope is created here rather than taken from the ViewModel, so the job is not
        // cancelled by onCleared.
        CoroutineScope(Dispatchers.IO).launch {
            val accessToken = getCurrentServiceName(mContext)
            // An empty service name stops the refresh and leaves the current list as it is.
            if (accessToken.isEmpty()) return@launch

            val inquiry = getInquiryById(mCurrentInquiryId)
            // A missing inquiry or a null staff list posts an empty list and ends the coroutine in
            // one step.
            val eIds = inquiry?.activeJoinedStaffList ?: return@launch mMemberList.postValue(arrayListOf())
            // deferize turns the callback-based contact lookup into an awaitable value, and
            // complete supplies the result. Only contacts whose provider is STAFF are kept, and a
            // null result yields an empty member list.
            val contactList = deferize<List<M800Contact>?> {
                ContactUtils.getContacts(accessToken, eIds) { result ->
                    complete(result?.filter { staff -> staff.provider == LiveConnectContactProviderType.STAFF })
                }
            }.await()

            val memberList = arrayListOf<MemberData>()
            contactList?.forEach { contact ->
                val title = contact.getFormattedName(true, true)
                val icon = contact.icon
                // Only SUSPENDED or TERMINATED count as inactive here, whereas onProfileChange
                // marks every non-ACTIVATED status inactive.
                val isActive = !(contact.staffStatus == LiveConnectStaffStatus.SUSPENDED || contact.staffStatus == LiveConnectStaffStatus.TERMINATED)
                // A contact without an eId gets an empty eid and is still listed.
                val eid = contact.eId ?: ""
                val pickStaff = inquiry.pickedUpStaff
                memberList.add(
                    MemberData(
                        eid,
                        contact.lastName,
                        title,
                        icon,
                        eid == pickStaff?.eId,
                        getAvailabilityColor(contact.presence, contact.staffAvailability),
                        contact.getAvatarCrmType(),
                        contact.presence,
                        AgentStatusUtils.genAgentStatus(contact)
                    ).apply {
                        this.isActive = isActive
                    }
                )
            }
            // Case-insensitive title order, so "amy" comes before "Bob", which a plain comparison
            // would reverse.
            memberList.sortWith { email1, email2 ->
                String.CASE_INSENSITIVE_ORDER.compare(email1.title, email2.title)
            }
            mMemberList.postValue(memberList)
        }
    }

}

/**
 * Log tag used by every logger call in this file.
 */
private const val TAG = "LC#MemberListViewModel"
