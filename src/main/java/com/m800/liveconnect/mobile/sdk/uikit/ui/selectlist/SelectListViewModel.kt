/*
 * Backs a staff picker. init posts the active entries from the page arguments into selectList,
 * stores the selection budget and subscribes to the core contact and staff managers. Presence,
 * busy and profile events then rewrite entries in place and repost the list. Staff whose status is
 * no longer ACTIVATED are pruned from both lists through deleteListMember. addRoomMember invites
 * the current selectedList into the room and suspends until the invite callback answers,
 * rebuilding the list after a failure. onCleared unregisters both listeners.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showAddStaffExceedLimitToast
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SelectListViewModel: ViewModel() {

    /**
     * Holds the entries shown to the user; the listeners change entry objects in place and then
     * repost the list so observers redraw.
     */
    val selectList = MutableLiveData<List<SelectableData>>()
    /**
     * Holds the entries the user has chosen; addRoomMember reads its current value as the invite
     * list, and deleteListMember prunes it.
     */
    val selectedList = MutableLiveData<List<SelectableData>>()
    /**
     * Set from maxSelectedCount in init and overwritten by refreshMemberList after a failed
     * invite.
     */
    var remainSize: Int? = null
    var mArgs: LiveConnectSelectPageArgs? = null
    private var contactMgr: M800ContactManager? = null
    private var staffMgr: LiveConnectStaffManager? = null
    private var context: Context? = null
    /**
     * Starts as an empty list rather than null; it receives the attempted list when an invite
     * fails with an error that does not trigger the toast.
     */
    val mShowAddMemberError = MutableLiveData<List<SelectableData>>().apply { value = emptyList() }

    /**
     * Unregisters the listeners so the managers stop calling into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }

    fun init(pageArgs: LiveConnectSelectPageArgs) {
        getLogger().i(TAG, "init")
        // postValue is asynchronous, so selectList.value can still hold the old list right after
        // init returns.
        selectList.postValue(pageArgs.dataList.filter { it.isActive })

        // Drops listeners from any earlier init, so a repeated call leaves no duplicate
        // registration on the previous managers.
        staffMgr?.unregisterListener(staffListener)
        contactMgr?.unregisterListener(contactListener)

        // With no default core, the managers and context stay null and no live updates arrive, but
        // the filtered list is still posted.
        val core = LiveConnectCore.getDefaultInstance()
        context = core?.context
        contactMgr = core?.contactManager
        contactMgr?.registerListener(contactListener)
        staffMgr = core?.staffManager
        staffMgr?.registerListener(staffListener)
        remainSize = pageArgs.maxSelectedCount
        mArgs = pageArgs
    }

    /**
     * Removes each entry whose id is in dataList from copies of both lists. For example, ids ["a"]
     * on [a, b] posts [b]. A list that has no value yet gets null posted.
     */
    fun deleteListMember(dataList: List<String>) {
        getLogger().i(TAG, "deleteListMember, dataList=$dataList")
        val newList = selectList.value?.toMutableList()?.apply {
            removeAll { it.id in dataList }
        }
        selectList.postValue(newList)
        val newSelectedList = selectedList.value?.toMutableList()?.apply {
            removeAll { it.id in dataList }
        }
        selectedList.postValue(newSelectedList)
    }

    private fun release() {
        staffMgr?.unregisterListener(staffListener)
        contactMgr?.unregisterListener(contactListener)
    }


    private val staffListener = object :LiveConnectStaffManagerListener {
        override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {

        }
        // Each Busy or CustomBusy entry is matched by its busy id against newBusyList, falling
        // back to the entry flagged isDefaultBusy. Its availability is then rebuilt through
        // genAgentStatus. Entries with any other availability are skipped.
        override fun onBusyListChanged(newBusyList: List<BusyData>) {
            selectList.value?.toList()?.let { list ->
                list.forEach { data ->
                    val status = when (data.availability) {
                        is LiveConnectStaffAvailability.Busy -> {
                            (data.availability as LiveConnectStaffAvailability.Busy).id
                        }
                        is LiveConnectStaffAvailability.CustomBusy -> {
                            (data.availability as LiveConnectStaffAvailability.CustomBusy).id
                        }
                        else -> {
                            null
                        }
                    } ?: return@forEach
                    val busyData = newBusyList.firstOrNull{ it.id == status } ?: newBusyList.firstOrNull { it.isDefaultBusy }
                    data.availability = LiveConnectStaffAvailability.genAgentStatus("BUSY", busyData)
                }
                // Posts a new list instance, because the entries themselves were mutated in place.
                selectList.postValue(list.toMutableList())
            }
        }

        override fun onProfileUpdate() = Unit

        override fun onRoleChanged() = Unit
    }

    private val contactListener = object :LiveConnectContactListener {
        override fun onNewContact() {

        }

        // Updates only the first entry whose id matches eId; an unknown id causes no post.
        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
            selectList.value?.toList()?.let { list ->
                list.firstOrNull { it.id == eId }?.let { data ->
                    data.availableColor = getAvailabilityColor(presence,availability)
                    data.presence = presence
                    data.availability = availability
                    selectList.postValue(list)
                }
            }
        }

        override fun onProfileChange(contact: M800Contact) {
            getLogger().i(TAG, "onProfileChange, contact id=${contact.id}")
            // Contacts that lack a staff status or an eId are ignored.
            val status = contact.staffStatus ?: return
            val eId = contact.eId ?: return
            when (status) {
                LiveConnectStaffStatus.TERMINATED -> {
                    deleteListMember(listOf(eId))
                }
                LiveConnectStaffStatus.SUSPENDED -> {
                    val list = selectList.value?.toList() ?: return
                    list.firstOrNull { it.id == eId }?.let {
                        val suspendedStr = context?.resources?.getString(R.string.lc_common_text_suspended) ?: ""
                        // Skips untitled entries and titles that already carry the suspended text,
                        // so repeated events do not append it twice.
                        if (it.title == null || it.title!!.contains(suspendedStr)) {
                            return
                        }
                        it.title = "${it.title} (${suspendedStr})"
                        selectList.postValue(list)
                    }
                }
                else -> {}
            }
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
            getLogger().i(TAG, "onStatusChanged, eId=$eId, status=$status")
            // Any status other than ACTIVATED removes the staff member from both lists.
            if (status == LiveConnectStaffStatus.ACTIVATED) {
                return
            }
            deleteListMember(listOf(eId))
        }

        override fun onDeleteContacts(eIds: List<String>) = Unit
    }



    /**
     * Returns false at once when nothing is selected or the arguments hold no room. Otherwise it
     * suspends until room.invite calls back, and yields true only when success is true.
     */
    suspend fun addRoomMember(context: Context): Boolean {
        val list = selectedList.value ?: return false
        return deferize {
            mArgs?.room?.let { room ->
                val idList = list.map { it.id }.toMutableList()
                room.invite(idList) { success, error ->
                    if (error != null) {
                        getLogger().errorException(TAG, "addMember error ", error)
                        // This error code shows the exceed-limit toast instead of posting the list
                        // to mShowAddMemberError.
                        if (error is M800ApiErrorException && error.code == 7780701) {
                            showAddStaffExceedLimitToast(context)
                        }
                        else {
                            mShowAddMemberError.postValue(list)
                        }
                        // After any invite error, the picker is rebuilt from the inquiry's current
                        // joined staff.
                        refreshMemberList()
                        complete(false)
                    }
                    else {
                        complete(success == true)
                    }
                }
            } ?: complete(false)
        }.await()
    }

    /**
     * Launches on a new IO scope that is not tied to the ViewModel, so onCleared does not cancel
     * it. Active entries already in the inquiry's joined staff become PRESELECTED_EXCLUDE, and
     * SELECTED entries are counted. It stops quietly if no inquiry matches the id.
     */
    internal fun refreshMemberList() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val inquiry = getInquiryById(mArgs?.inquiryId) ?: return@launch
            val memberList = inquiry.activeJoinedStaffList
            var joinedSize = 0
            mArgs?.dataList?.filter { it.isActive }?.onEach {
                if (memberList.contains(it.id)) {
                    it.status = SelectedStatus.PRESELECTED_EXCLUDE
                }
                if (it.status == SelectedStatus.SELECTED) {
                    joinedSize++
                }
            }
            // Posts the whole dataList, inactive entries included, whereas init posts only the
            // active ones.
            selectList.postValue(mArgs?.dataList)
            // Remaining slots out of 15, minus selected and already joined staff
            remainSize = 15 - (joinedSize + memberList.size)
        }
    }

    /**
     * Returns null before init has run.
     */
    fun getRemainSelectSize(): Int? {
        return remainSize
    }
}
