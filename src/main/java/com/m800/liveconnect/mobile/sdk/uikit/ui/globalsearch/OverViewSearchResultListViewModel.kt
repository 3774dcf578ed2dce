/*
 * Drives the overview page of a workspace-wide search. One paged request per result type (contact,
 * chat room, message, shared file, email) goes through the core search manager, and each response
 * is turned into GlobalSearchViewModel rows kept in its own copy-on-write list. After any list
 * changes, updateGlobalSearchList flattens them into header, up to five rows and an optional More
 * row per non-empty type, then posts the result to globalSearchList. init must run first: it reads
 * the context and current user's eId from the core, resets state, and registers room, contact and
 * staff listeners whose callbacks patch stored rows in place. release, which onCleared also calls,
 * unregisters those listeners and cancels pending jobs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchViewModel.Action
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchViewModel.ModeType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.isMyEvent
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800InternalContact
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchChatRoom
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchContact
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchMessage
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchResult
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.LiveConnectDateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * State is written from IO coroutines and from listener callbacks. The per-type lists are
 * CopyOnWriteArrayList, so iteration in the handle functions and the updaters works on a snapshot
 * even while another thread clears or adds rows.
 */
class OverViewSearchResultListViewModel: ViewModel() {

    /**
     * Set only in init. While it is null, updateGlobalSearchList posts nothing, getTagList returns
     * an empty list, and a finished search skips result preparation but still invokes its
     * callback.
     */
    internal var mContext: Context? = null
    /**
     * Holds the raw section (counts and list) of the latest response per type, beyond the five
     * rows shown. prepareSearchResult replaces each section on its own and falls back to an empty
     * section with zero counts when the response or that section is null.
     */
    internal var workspaceSearchResult: LiveConnectWorkspaceSearchResult? = null
    /**
     * The UI observes this LiveData. It is written with postValue, so updates can come from
     * background threads.
     */
    internal var globalSearchList = MutableLiveData<List<GlobalSearchViewModel>>()
    /**
     * Each per-type list holds every prepared row of the latest response for that type, not just
     * the five that the overview shows. Listener callbacks mutate these same row objects in place.
     */
    internal var contactListSearchResult = CopyOnWriteArrayList<GlobalSearchViewModel>()
    internal var chatRoomSearchResult = CopyOnWriteArrayList<GlobalSearchViewModel>()
    internal var messageSearchResult = CopyOnWriteArrayList<GlobalSearchViewModel>()
    internal var shareFileSearchResult = CopyOnWriteArrayList<GlobalSearchViewModel>()
    internal var emailSearchResult = CopyOnWriteArrayList<GlobalSearchViewModel>()
    /**
     * eId of the signed-in user, read in init. Passed through orEmpty() to message and shared-file
     * preparation.
     */
    private var mCurrentEid: String? = ""
    /**
     * ISO 8601 timestamp taken at creation and overwritten by every getAllSearchResult call. It is
     * forwarded to the search manager with each request.
     */
    internal var queryTime: String = LiveConnectDateUtil.toIso8601(Date())
    /**
     * One slot per result type holds the latest request's job, so a new request can cancel the
     * previous one of the same type.
     */
    internal val prepareContactJob = AtomicReference<Job>()
    internal val prepareChatRoomJob = AtomicReference<Job>()
    internal val prepareMessageJob = AtomicReference<Job>()
    internal val prepareFileJob = AtomicReference<Job>()
    internal val prepareEmailJob = AtomicReference<Job>()

    companion object {
        // Rows shown per type on the overview. A type needs more than this for a More row: 5
        // results give header plus 5 rows, while 6 give header, 5 rows and More.
        private const val RESULT_MAX_SIZE = 5
    }

    fun getWorkspaceSearchResult(): LiveConnectWorkspaceSearchResult? {
        return workspaceSearchResult
    }

    fun setWorkspaceSearchResult(result: LiveConnectWorkspaceSearchResult?) {
        workspaceSearchResult = result
    }

    fun getGlobalSearchList(): MutableLiveData<List<GlobalSearchViewModel>> {
        return globalSearchList
    }

    fun setGlobalSearchList(
        searchList: MutableLiveData<List<GlobalSearchViewModel>>
    ) {
        globalSearchList = searchList
    }

    fun getContactListSearchResult(): CopyOnWriteArrayList<GlobalSearchViewModel> {
        return contactListSearchResult
    }

    fun setContactListSearchResult(result: CopyOnWriteArrayList<GlobalSearchViewModel>) {
        contactListSearchResult = result
    }

    fun getChatRoomSearchResult(): CopyOnWriteArrayList<GlobalSearchViewModel> {
        return chatRoomSearchResult
    }

    fun setChatRoomSearchResult(result: CopyOnWriteArrayList<GlobalSearchViewModel>) {
        chatRoomSearchResult = result
    }

    fun getMessageSearchResult(): CopyOnWriteArrayList<GlobalSearchViewModel> {
        return messageSearchResult
    }

    fun setMessageSearchResult(result: CopyOnWriteArrayList<GlobalSearchViewModel>) {
        messageSearchResult = result
    }

    fun getShareFileSearchResult(): CopyOnWriteArrayList<GlobalSearchViewModel> {
        return shareFileSearchResult
    }

    fun setShareFileSearchResult(result: CopyOnWriteArrayList<GlobalSearchViewModel>) {
        shareFileSearchResult = result
    }

    fun getEmailSearchResult(): CopyOnWriteArrayList<GlobalSearchViewModel> {
        return emailSearchResult
    }

    fun setEmailSearchResult(result: CopyOnWriteArrayList<GlobalSearchViewModel>) {
        emailSearchResult = result
    }

    fun getQueryTime(): String {
        return queryTime
    }

    fun setQueryTime(time: String) {
        queryTime = time
    }

    /**
     * Replaces the LiveData and the contact, chat room, message and shared-file lists with new
     * instances, so an observer still attached to the previous globalSearchList instance gets no
     * further updates. workspaceSearchResult becomes five empty sections with zero counts.
     */
    fun init() {
        val core = LiveConnectCore.getDefaultInstance()
        mContext = core?.context
        mCurrentEid = core?.authenticationManager?.currentUser?.eId
        globalSearchList = MutableLiveData()
        contactListSearchResult = CopyOnWriteArrayList()
        chatRoomSearchResult = CopyOnWriteArrayList()
        messageSearchResult = CopyOnWriteArrayList()
        shareFileSearchResult = CopyOnWriteArrayList()
        workspaceSearchResult = LiveConnectWorkspaceSearchResult(
            LiveConnectWorkspaceSearchChatRoom(0, 0, 0, arrayListOf()),
            LiveConnectWorkspaceSearchContact(0, 0, 0, arrayListOf()),
            LiveConnectWorkspaceSearchMessage(0, 0, 0, arrayListOf()),
            LiveConnectWorkspaceSearchMessage(0, 0, 0, arrayListOf()),
            LiveConnectWorkspaceSearchMessage(0, 0, 0, arrayListOf())
        )

        // These registrations are paired with the unregister calls in release.
        core?.roomManager?.registerRoomsListener(mMessageRoomListener)
        core?.contactManager?.registerListener(contactListener)
        core?.staffManager?.registerListener(staffListener)
    }

    /**
     * Ensures listeners are unregistered and search jobs are cancelled when the view model is
     * discarded.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Cancels whatever each slot holds at this moment: either the preparation coroutine of a
     * finished request or the placeholder Job of a request still awaiting its response.
     */
    fun release() {
        val core = LiveConnectCore.getDefaultInstance()
        core?.roomManager?.unRegisterRoomsListener(mMessageRoomListener)
        core?.contactManager?.unregisterListener(contactListener)
        core?.staffManager?.unregisterListener(staffListener)
        prepareContactJob.get()?.cancel()
        prepareChatRoomJob.get()?.cancel()
        prepareMessageJob.get()?.cancel()
        prepareFileJob.get()?.cancel()
        prepareEmailJob.get()?.cancel()
    }

    /**
     * Removes every contact row whose eId is in eIds. Iteration over a CopyOnWriteArrayList uses a
     * snapshot, so removing inside forEach does not throw. The list is rebuilt only if a row was
     * removed. Like the other listener-driven updaters, the body is synchronized on this, so
     * concurrent callbacks do not interleave their edits and rebuilds.
     */
    private fun deleteContact(eIds: List<String>) {
        synchronized(this) {
            var isChanged = false
            contactListSearchResult.forEach { vm ->

                val contact = (vm.data as ContactViewModel).contact
                if (eIds.contains(contact.eId)) {
                    contactListSearchResult.remove(vm)
                    isChanged = true
                }
            }
            if (isChanged) {
                updateGlobalSearchList()
            }
        }
    }

    /**
     * Swaps in the new contact object on each row with the same eId. Because the posted list
     * reuses these row objects, the rebuild shows the new profile without creating new rows.
     */
    private fun updateContactProfile(contact: M800Contact) {
        synchronized(this) {
            var isChanged = false
            contactListSearchResult.forEach { vm ->
                if ((vm.data as ContactViewModel).contact.eId == contact.eId) {
                    vm.data.contact = contact
                    isChanged = true
                }
            }

            if (isChanged) {
                updateGlobalSearchList()
            }
        }
    }

    /**
     * Touches two kinds of rows: contact rows, and chat room rows whose data is ConnectionData for
     * the same eId.
     */
    private fun updateContactPresence(
        eId: String,
        presence: M800ContactPresence,
        availability: LiveConnectStaffAvailability?
    ) {
        synchronized(this) {
            var isChanged = false
            contactListSearchResult.forEach { vm ->
                val contact = (vm.data as ContactViewModel).contact
                if (contact.eId == eId) {
                    // The cast gives access to the presence and availability setters, which the
                    // plain contact type is not used for here.
                    val internalContact = contact as M800InternalContact
                    internalContact.setPresence(presence)
                    // Availability on the contact is only overwritten when one is supplied,
                    // whereas the connection below always takes the given value, null included.
                    if (availability != null) {
                        internalContact.setAvailability(availability)
                    }
                    isChanged = true
                }
            }
            chatRoomSearchResult.forEach { vm ->
                if (vm.data is ConnectionData) {
                    val connectionVm = vm.data
                    if (connectionVm.eId == eId) {
                        connectionVm.presence = presence
                        connectionVm.agentStatus = availability
                        // The color is derived from both the new presence and availability, so it
                        // stays consistent with the two fields set just above.
                        connectionVm.staffAvailabilityColor = getAvailabilityColor(
                                presence,
                                availability
                            )
                        isChanged = true
                    }
                }
            }
            if (isChanged) {
                updateGlobalSearchList()
            }
        }

    }

    /**
     * Recomputes availability for every contact row from the new busy list. Connection rows are
     * recomputed from their current status value plus busy id. The list is rebuilt
     * unconditionally, even if no status changed.
     */
    private fun updateContactOnBusyStatusChanged(newBusyList: List<BusyData>) {
        synchronized(this) {
            contactListSearchResult.forEach { vm ->
                val contact = (vm.data as ContactViewModel).contact
                val genAgentStatus =
                    LiveConnectStaffAvailability.genAgentStatus(contact, newBusyList)
                (contact as M800InternalContact).setAvailability(genAgentStatus)
            }
            chatRoomSearchResult.forEach { vm ->
                if (vm.data is ConnectionData) {
                    val connection = vm.data
                    val availability = connection.agentStatus?.value
                    val type = connection.agentStatus
                    // Only the CustomBusy and Busy states carry an id to match against the busy
                    // list; every other state passes null.
                    val id = when (type) {
                        is LiveConnectStaffAvailability.CustomBusy -> type.id
                        is LiveConnectStaffAvailability.Busy -> type.id
                        else -> null
                    }
                    val genAgentStatus =
                        LiveConnectStaffAvailability.genAgentStatus(availability, id, newBusyList)
                    connection.agentStatus = genAgentStatus
                }
            }
            updateGlobalSearchList()
        }
    }

    /**
     * When isJoin is true, the matching room row becomes a Connection; otherwise it becomes
     * PublicSpace. Every chat room row is cast to ConnectionData here. The list is rebuilt even
     * when no row matched roomID.
     */
    private fun updatePublicSpaceModeType(roomID: String, isJoin: Boolean) {
        synchronized(this) {
            chatRoomSearchResult.forEach { vm ->
                run {
                    val conversionData = vm.data as ConnectionData
                    if (conversionData.roomId == roomID) {
                        if (isJoin) {
                            vm.modeType = GlobalSearchViewModel.ModeType.Connection
                        } else {
                            vm.modeType = GlobalSearchViewModel.ModeType.PublicSpace
                        }
                    }
                }
            }
            updateGlobalSearchList()
        }
    }

    /**
     * Keeps every row. Rows whose room is null or not participated are forced to PublicSpace,
     * while participated ones keep the mode GlobalSearchUtils gave them.
     */
    private fun updateChatRoomSearchResult(list: List<GlobalSearchViewModel>) {
        chatRoomSearchResult.clear()
        list.forEach {
            val room = (it.data as ConnectionData).room
            if (room != null && room.isParticipated) {
                chatRoomSearchResult.add(it)
            } else {
                it.modeType = GlobalSearchViewModel.ModeType.PublicSpace
                chatRoomSearchResult.add(it)
            }
        }
        updateGlobalSearchList()
    }

    /**
     * This updater and the three that follow replace the whole list for their type with the newly
     * prepared rows, then rebuild the flattened list.
     */
    private fun updateContactSearchResult(list: List<GlobalSearchViewModel>) {
        contactListSearchResult.clear()
        contactListSearchResult.addAll(list)
        updateGlobalSearchList()
    }

    private fun updateMessageResult(list: List<GlobalSearchViewModel>) {
        messageSearchResult.clear()
        messageSearchResult.addAll(list)
        updateGlobalSearchList()
    }

    private fun updateSharedFileSearchResult(list: List<GlobalSearchViewModel>) {
        shareFileSearchResult.clear()
        shareFileSearchResult.addAll(list)
        updateGlobalSearchList()
    }

    private fun updateEmailSearchResult(list: List<GlobalSearchViewModel>) {
        emailSearchResult.clear()
        emailSearchResult.addAll(list)
        updateGlobalSearchList()
    }

    /**
     * Builds one More row per type, each titled and carrying that type's action, in the same order
     * as the overview sections. Returns an empty list before init has set the context.
     */
    fun getTagList(): List<GlobalSearchViewModel> {
        mContext?.let {
            var tagList = ArrayList<GlobalSearchViewModel>()
            tagList.add(
                GlobalSearchViewModel(
                    ModeType.More,
                    it.getString(R.string.lc_common_text_contact),
                    action = Action.CONTACT_MORE
                )
            )
            tagList.add(
                GlobalSearchViewModel(
                    ModeType.More,
                    it.getString(R.string.lc_common_chatroom),
                    action = Action.CHAT_ROOM_MORE
                )
            )
            tagList.add(
                GlobalSearchViewModel(
                    ModeType.More,
                    it.getString(R.string.lc_common_text_message),
                    action = Action.MESSAGE_MORE
                )
            )
            tagList.add(
                GlobalSearchViewModel(
                    ModeType.More,
                    it.getString(R.string.lc_common_text_sharedfile),
                    action = Action.SHARED_FILE_MORE
                )
            )
            tagList.add(
                GlobalSearchViewModel(
                    ModeType.More,
                    it.getString(R.string.lc_common_text_email_title),
                    action = Action.EMAIL_MORE
                )
            )
            return tagList
        }
        return arrayListOf()
    }

    /*
    * Start of Public function region.
    * */
    fun getAllSearchResult(
        serviceName: String,
        keyword: String,
        queryTime: String,
        isNewKey: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Each of the five requests that follow may lead to one callback invocation. The callback
        // fires with true when that type's response was non-null, but only if its preparation job
        // actually starts.
        this.queryTime = queryTime
        CoroutineScope(Dispatchers.IO).launch {
            // One search per result type, each tracked by its own job
            getSearchResult(serviceName, keyword, queryTime, isNewKey, listOf(SearchType.CONTACT), prepareContactJob, callback)
            getSearchResult(serviceName, keyword, queryTime, isNewKey, listOf(SearchType.CHAT_ROOM), prepareChatRoomJob, callback)
            getSearchResult(serviceName, keyword, queryTime, isNewKey, listOf(SearchType.MESSAGE), prepareMessageJob, callback)
            getSearchResult(serviceName, keyword, queryTime, isNewKey, listOf(SearchType.SHARED_FILE), prepareFileJob, callback)
            getSearchResult(serviceName, keyword, queryTime, isNewKey, listOf(SearchType.EMAIL), prepareEmailJob, callback)
        }
    }

    /*
    * End of Public function region.
    * */


    /*
    * Start of Internal function region.
    * */
    internal fun getSearchResult(
        serviceName: String,
        keyword: String,
        queryTime: String,
        isNewKey: Boolean,
        searchType: List<SearchType>,
        atomicReference: AtomicReference<Job>,
        callback: (Boolean) -> Unit
    ) {
        // Several types become one comma-separated key of their values, e.g. CONTACT and EMAIL
        // give "contact,email".
        val searchKeyString: (SearchType) -> CharSequence = SearchTypeValueTransform
        val searchKey = searchType.joinToString(",", transform = searchKeyString)

        // Always requests the first page: offset 0 with a page size of 20, tracked in the given
        // slot.
        doSearch(
            serviceName = serviceName,
            searchKey = searchKey,
            keyword = keyword,
            queryTime = queryTime,
            isNewKey = isNewKey,
            callback = callback,
            allChatRoomList = arrayListOf(),
            atomicReference = atomicReference,
            model = this,
            searchType = searchType,
            offset = 0,
            limit = 20
        )
    }

    /**
     * Claims the type's slot with a fresh marker Job before sending the request. For example,
     * suppose contacts are searched for "a" and then for "ab". The second call swaps marker A for
     * marker B and cancels A. When A's response arrives, compareAndSet(A, job) fails and its job
     * is cancelled without running. B's response then starts its job.
     */
    internal fun doSearch(
        serviceName: String,
        searchKey: String,
        keyword: String,
        queryTime: String,
        isNewKey: Boolean,
        callback: (Boolean) -> Unit,
        allChatRoomList: List<LiveConnectRoom>,
        atomicReference: AtomicReference<Job>,
        model: OverViewSearchResultListViewModel,
        searchType: List<SearchType>,
        offset: Int,
        limit: Int
    ) {
        // This Job never runs any code; it only serves as an identity token for the compareAndSet
        // in the response handler.
        val marker = Job()
        // Cancels the previous occupant of the slot. That may be an older marker, or a preparation
        // coroutine that is still running for an earlier response.
        atomicReference.getAndSet(marker)?.cancel()
        LiveConnectCore.getDefaultInstance()?.searchManager?.getWorkspaceSearchResult(
            serviceName,
            searchKey,
            keyword,
            queryTime,
            limit,
            offset,
            isNewKey,
            null
        ) { result, _ ->
            val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
                // Preparation needs the context for string resources. Without one, the rows stay
                // as they were, but the callback still reports whether a response came back.
                model.mContext?.let { context ->
                    model.prepareSearchResult(searchType, result, context, keyword)
                }
                // Passes false when the search manager delivered no result object.
                callback(result != null)
            }
            // The job is published and started only if its request is still the newest one for
            // its result type, so a response that arrives late is dropped and stale results do
            // not overwrite fresh ones.
            if (atomicReference.compareAndSet(marker, job)) job.start() else job.cancel()
        }
    }

    /**
     * For each requested type, stores that section in workspaceSearchResult, falling back to an
     * empty section with zero counts when missing. The rows are rebuilt only if the section's list
     * is non-null, so a null response clears the section while previously shown rows stay.
     */
    internal suspend fun prepareSearchResult(
        searchType: List<SearchType>,
        result: LiveConnectWorkspaceSearchResult?,
        context: Context,
        keyword: String
    ) {
        if (searchType.contains(SearchType.CONTACT)) {
            // If workspaceSearchResult has been set to null, the section is not stored, but the
            // rows are still rebuilt from the response.
            workspaceSearchResult?.contact = result?.contact ?: LiveConnectWorkspaceSearchContact(0, 0, 0, arrayListOf())
            result?.contact?.contactList?.let {
                val contactResult = GlobalSearchUtils.prepareContactList(context, it)
                updateContactSearchResult(contactResult)
            }
        }

        if (searchType.contains(SearchType.CHAT_ROOM)) {
            workspaceSearchResult?.chatRoom = result?.chatRoom ?: LiveConnectWorkspaceSearchChatRoom(0, 0, 0, arrayListOf())
            result?.chatRoom?.roomList?.let {
                val chatRoomResult = GlobalSearchUtils.prepareChatRoomList(context, it)
                updateChatRoomSearchResult(chatRoomResult)
            }
        }

        if (searchType.contains(SearchType.MESSAGE)) {
            workspaceSearchResult?.message = result?.message ?: LiveConnectWorkspaceSearchMessage(0, 0, 0, arrayListOf())

            result?.message?.messageList?.let {
                // Message rows use both the current user's eId and the keyword. Shared files below
                // use only the eId, and emails use only the keyword.
                val messageResult = GlobalSearchUtils.prepareMessageList(
                    context,
                    mCurrentEid.orEmpty(),
                    keyword,
                    it
                )
                updateMessageResult(messageResult)
            }
        }

        if (searchType.contains(SearchType.SHARED_FILE)) {
            workspaceSearchResult?.file = result?.file ?: LiveConnectWorkspaceSearchMessage(0, 0, 0, arrayListOf(),)
            result?.file?.messageList?.let {
                val sharedFileResult =
                    GlobalSearchUtils.prepareSharedFileList(context, mCurrentEid.orEmpty(), it)
                updateSharedFileSearchResult(sharedFileResult)
            }
        }

        if (searchType.contains(SearchType.EMAIL)) {
            workspaceSearchResult?.email = result?.email ?: LiveConnectWorkspaceSearchMessage(0, 0, 0, arrayListOf())
            result?.email?.messageList?.let {
                val emailResult = GlobalSearchUtils.prepareEmailList(context, keyword, it)
                updateEmailSearchResult(emailResult)
            }
        }
    }

    /**
     * Sections are always appended in a fixed order: contacts, chat rooms, messages, shared files,
     * emails. For example, 3 contacts, no rooms and 8 messages give a header, 3 rows, a header, 5
     * rows and a MESSAGE_MORE row, which is 11 items. Values posted in quick succession may reach
     * observers only as the last one, per LiveData postValue.
     */
    private fun updateGlobalSearchList() {
        val list: MutableList<GlobalSearchViewModel> = arrayListOf()
        mContext?.let { context ->
            handleContactData(list, context)
            handleChatRoomData(list, context)
            handleMessageData(list, context)
            handleSharedFileData(list, context)
            handleEmailData(list, context)
            globalSearchList.postValue(list)
        }
    }

    /*
    * End of Internal function region.
    * */

    /*
    * Start of Private function region.
    * */
    private val staffListener = object : LiveConnectStaffManagerListener {
        override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {

        }

        override fun onProfileUpdate() {
        }

        override fun onRoleChanged() {

        }

        // Only this staff callback touches stored rows, since a busy-list change can alter the
        // availability of every shown contact and connection.
        override fun onBusyListChanged(newBusyList: List<BusyData>) {
            updateContactOnBusyStatusChanged(newBusyList)
        }
    }

    /**
     * Forwards presence, profile and deletion events to the synchronized updaters. New-contact and
     * status events are ignored, so a newly added contact appears only when a later search returns
     * it.
     */
    private val contactListener = object : LiveConnectContactListener {
        override fun onNewContact() {
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
        }

        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
            updateContactPresence(eId, presence, availability)
        }

        override fun onProfileChange(contact: M800Contact) {
            updateContactProfile(contact)
        }

        override fun onDeleteContacts(eIds: List<String>) {
            deleteContact(eIds)
        }
    }

    /**
     * Only join and leave events change stored rows; every other room event is a no-op for the
     * overview.
     */
    private val mMessageRoomListener = object : LiveConnectRoomsListener {
        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {
        }

        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
        }

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {
        }

        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {
        }

        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomTyping(roomId: String, eid: String) {
        }

        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
            // Only events for which isMyEvent holds switch a row between Connection and
            // PublicSpace. Events for other members leave rows untouched.
            if (eventAction.isMyEvent) {
                updatePublicSpaceModeType(roomId, false)
            }
        }

        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (eventAction.isMyEvent) {
                updatePublicSpaceModeType(roomId, true)
            }
        }

        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }
    }

    /**
     * Appends nothing for an empty list. Otherwise it adds a titled header, the first
     * RESULT_MAX_SIZE rows, and a More row carrying CONTACT_MORE when rows were cut off.
     */
    private fun handleContactData(
        list: MutableList<GlobalSearchViewModel>,
        context: Context
    ) {
        if (contactListSearchResult.size > 0) {
            list.add(
                GlobalSearchViewModel(
                    ModeType.Header,
                    context.getString(R.string.lc_common_text_contact)
                )
            )
            // map is used only for its side effect of appending each row, and its result is
            // discarded.
            contactListSearchResult.take(RESULT_MAX_SIZE).map { list.add(it) }
            if (contactListSearchResult.size > RESULT_MAX_SIZE) {
                list.add(
                    GlobalSearchViewModel(
                        ModeType.More,
                        action = Action.CONTACT_MORE
                    )
                )
            }
        }
    }

    /**
     * Follows the same pattern as handleContactData, with the chat room title and CHAT_ROOM_MORE.
     */
    private fun handleChatRoomData(
        list: MutableList<GlobalSearchViewModel>,
        context: Context
    ) {
        if (chatRoomSearchResult.size > 0) {
            list.add(
                GlobalSearchViewModel(
                    ModeType.Header,
                    context.getString(R.string.lc_common_chatroom)
                )
            )
            chatRoomSearchResult.take(RESULT_MAX_SIZE).map { list.add(it) }
            if (chatRoomSearchResult.size > RESULT_MAX_SIZE) {
                list.add(
                    GlobalSearchViewModel(
                        ModeType.More,
                        action = Action.CHAT_ROOM_MORE
                    )
                )
            }
        }
    }

    /**
     * Follows the same pattern as handleContactData, with the message title and MESSAGE_MORE.
     */
    private fun handleMessageData(
        list: MutableList<GlobalSearchViewModel>,
        context: Context
    ) {
        if (messageSearchResult.size > 0) {
            list.add(
                GlobalSearchViewModel(
                    ModeType.Header,
                    context.getString(R.string.lc_common_text_message)
                )
            )
            messageSearchResult.take(RESULT_MAX_SIZE).map { list.add(it) }
            if (messageSearchResult.size > RESULT_MAX_SIZE) {
                list.add(
                    GlobalSearchViewModel(
                        ModeType.More,
                        action = Action.MESSAGE_MORE
                    )
                )
            }
        }
    }

    /**
     * Follows the same pattern as handleContactData, with the shared-file title and
     * SHARED_FILE_MORE.
     */
    private fun handleSharedFileData(
        list: MutableList<GlobalSearchViewModel>,
        context: Context
    ) {
        if (shareFileSearchResult.size > 0) {
            list.add(
                GlobalSearchViewModel(
                    ModeType.Header,
                    context.getString(R.string.lc_common_text_sharedfile)
                )
            )
            shareFileSearchResult.take(RESULT_MAX_SIZE).map { list.add(it) }
            if (shareFileSearchResult.size > RESULT_MAX_SIZE) {
                list.add(
                    GlobalSearchViewModel(
                        ModeType.More,
                        action = Action.SHARED_FILE_MORE
                    )
                )
            }
        }
    }

    /**
     * Follows the same pattern as handleContactData, with the email title and EMAIL_MORE.
     */
    private fun handleEmailData(
        list: MutableList<GlobalSearchViewModel>,
        context: Context
    ) {
        if (emailSearchResult.size > 0) {
            list.add(
                GlobalSearchViewModel(
                    ModeType.Header,
                    context.getString(R.string.lc_common_text_email_title)
                )
            )
            emailSearchResult.take(RESULT_MAX_SIZE).map { list.add(it) }
            if (emailSearchResult.size > RESULT_MAX_SIZE) {
                list.add(
                    GlobalSearchViewModel(
                        ModeType.More,
                        action = Action.EMAIL_MORE
                    )
                )
            }
        }
    }
    /*
    * End of Private function region.
    * */
}
