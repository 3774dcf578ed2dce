/*
 * Holds the recent list's state as LiveData for the fragments that share it. The first initialize
 * launches fetchJob and writeJob and registers message, contact, staff and inquiry listeners, and
 * onCleared unregisters them. Network loads publish through
 * updateConnectionListCacheAndRoomUnreadCount, which posts liveConnections and signals
 * writeCacheFlow so writeToCache stores the list under serviceName. New messages rebuild one row
 * and move it to the top, or signal fetchLiveConnectionFlow when the room is not listed yet.
 * Pending inquiries, searches, row opening and room operations each run on coroutines and post to
 * their own LiveData or callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.pickupPendingInquiry
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.M800ScheduleConferenceListener
import com.m800.sdk.core.internal.room.M800ScheduleConferenceStatus
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.LiveConnectStaffWeblink
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The state of the recent list (rooms and pending inquiries) shared by the activity's fragments:
 * the list fragment, its search pages and the chat room that reports the room it handles.
 */
class ConnectionViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "LC#ConnectionViewModel"
        /**
         * The same key is used to read and to write the list, in the cache of the current
         * serviceName.
         */
        private const val CACHE_KEY_LIVE_CONNECTION = "frag_conn_live"
        /**
         * Page size for the joined-space search only; the open-space search passes no size here.
         */
        private const val SEARCH_PAGE_SIZE = 20
    }

    /**
     * The application context, so holding it does not tie the view model to an activity.
     */
    val context: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Resolved on first use and fixed for the view model's life; mCurrentEid and mMentionUtils are
     * derived from it.
     */
    val serviceName: String by lazy { getCurrentServiceName(context) }

    /**
     * May be null; directToSelectionPage then excludes no contact by it.
     */
    internal val mCurrentEid: String? by lazy { getMyEid(serviceName) }
    internal val mMentionUtils by lazy { MentionUtils(serviceName) }
    internal val mChatMessageMapper by lazy { createChatMessageMapper(getApplication()) }

    /**
     * Starts as an empty list; background code updates it with postValue, and prepareForNewMessage
     * uses setValue on Main.
     */
    val liveConnections = MutableLiveData<List<ConnectionData>>(emptyList())
    val inquiryConnectionsLiveData = MutableLiveData<List<ConnectionData>>(emptyList())
    val currentFilterTypeLiveData = MutableLiveData(RoomFilterType.ALL)
    val currentHandlingData = MutableLiveData<ConnectionData?>()
    internal val staffWeblink = MutableLiveData<LiveConnectStaffWeblink?>()
    val scheduleConferenceBadgeCount = MutableLiveData<Int>()
    val transferringInquiryRoomId = MutableLiveData<String>()
    val transferredInquiryRoomId = MutableLiveData<String>()

    val connectionSearchResult = MutableLiveData<List<ConnectionData>>()
    val joinedSpaceSearchResult = MutableLiveData<List<ConnectionData>>()
    val openSpaceSearchResult = MutableLiveData<List<ConnectionData>>()
    /**
     * The last search key; filtering resets the room offset, and a joined-space search with offset
     * 0 resets that offset.
     */
    var currentSearchKeyForRoomAndSpace: String = ""
    var currentSearchOffsetRoom: Int = 0
    var currentSearchOffsetJoinedSpace: Int = 0

    /**
     * Private and mutable, exposed read-only through isLoadingLiveConnection();
     * fetchLiveConnection sets it to true before loading.
     */
    private val isLoadingLiveConnection = MutableLiveData(false)

    /** The next list update is applied through the adapter's debounce while this is true. */
    var debounceUpdate: Boolean = false
    /**
     * Used by getAllRoomAsync as a lower bound of the page size it requests.
     */
    var recentConnectionFetchOffset: Int = 0
    var newPendingInquiryRoomId: String? = null
    var cachedRoomIds: List<String> = emptyList()
    var cachedRooms: Map<String?, LiveConnectRoom> = emptyMap()

    /** A signal to refetch the list; the collector started in initialize debounces bursts. */
    val fetchLiveConnectionFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** A signal to write the list to the cache. */
    val writeCacheFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Set on the first initialize, so collectors are launched and listeners registered only once
     * per view model.
     */
    private var isInitialized = false
    /**
     * Holds the running recheck so fetchPendingConnection starts at most one at a time.
     */
    private var recheckPendingJob: Job? = null

    /**
     * Registered separately through registerScheduleConferenceListener, not in initialize; the
     * badge count is posted straight from the callback.
     */
    private val scheduleConferenceListener = object : M800ScheduleConferenceListener {
        override fun onScheduleUpdated(count: Int, status: M800ScheduleConferenceStatus) {
            scheduleConferenceBadgeCount.postValue(count)
        }
    }

    /** A new message in any room updates that room's row. */
    private val messageListener = object : LiveConnectMessageListener {
        // isPlaceholder is ignored; every new message goes to the view model's onNewMessage.
        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
            this@ConnectionViewModel.onNewMessage(message)
        }

        override fun onUpdateMessage(message: M800Message) {}

        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {}

        override fun onCancelledMessage(message: M800Message) {}

        override fun onDeleteMessage(message: M800Message) {}
    }

    private val contactListener = object : LiveConnectContactListener {
        // The update runs on IO in viewModelScope, so it stops when the view model is cleared.
        override fun onPresenceChanged(eId: String, presence: M800ContactPresence, availability: LiveConnectStaffAvailability?) {
            viewModelScope.launch(Dispatchers.IO) { applyPresenceChange(eId, presence, availability) }
        }

        override fun onNewContact() {}

        override fun onDeleteContacts(eIds: List<String>) {}

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {}

        override fun onProfileChange(contact: M800Contact) {}
    }

    private val staffListener = object : LiveConnectStaffManagerListener {
        override fun onBusyListChanged(newBusyList: List<BusyData>) {
            // Busy-list changes are applied on IO in viewModelScope.
            viewModelScope.launch(Dispatchers.IO) { applyBusyListChange(newBusyList) }
        }

        override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {}

        override fun onProfileUpdate() {}

        override fun onRoleChanged() {}
    }

    /** A new pending inquiry and one transferred to the staff refresh the list's inquiry section. */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPendingInquiry(inquiry: BaseInquiry) {
            // Only new and transferred inquiries are handled; every other inquiry callback is
            // empty.
            viewModelScope.launch(Dispatchers.IO) { handlePendingInquiry(inquiry) }
        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {
            // isBlindTransfer and trigger are not used.
            viewModelScope.launch(Dispatchers.IO) { handleTransferInquiry(inquiry) }
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {}

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {}

        override fun onMissedInquiry(inquiry: BaseInquiry) {}

        override fun onRejectInquiry(inquiry: BaseInquiry) {}

        override fun onTakeOver(inquiry: BaseInquiry) {}

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {}

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {}

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {}

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {}

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {}

        override fun onStaffRemoved(inquiry: BaseInquiry) {}

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {}

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {}

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {}

        override fun onSuggestReplyProcessing(inquiryId: String) {}

        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {}

        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {}

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {}
    }

    /**
     * Starts the list's background collectors once per view model, then runs the callback.
     */
    fun initialize(callback: () -> Unit) {
        if (!isInitialized) {
            isInitialized = true
            viewModelScope.launch(Dispatchers.IO) { fetchJob() }
            viewModelScope.launch(Dispatchers.IO) { writeJob() }
            // With no core instance, no listener is registered; since the flag is already set,
            // later calls do not try again.
            LiveConnectCore.getDefaultInstance()?.apply {
                messageManager?.registerMessageListener(messageListener)
                contactManager.registerListener(contactListener)
                staffManager.registerListener(staffListener)
                inquiryManager.registerInquiryListener(inquiryListener)
            }
        }
        // The callback runs on every call, not just the first, through InitializeCoroutine on
        // viewModelScope's main dispatcher.
        viewModelScope.launch(block = { InitializeCoroutine(callback).invoke() })
    }

    fun isLoadingLiveConnection(): LiveData<Boolean> = isLoadingLiveConnection

    fun updateIsLoadingLiveConnection(isLoading: Boolean) {
        isLoadingLiveConnection.postValue(isLoading)
    }

    /**
     * Shows the cached list until the network answers.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchLiveConnectionFromCache() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing entry, or one that is not a list, posts nothing and leaves the current
            // list shown.
            val cached = LiveConnectCacheManager.getParcelableList(
                serviceName,
                CACHE_KEY_LIVE_CONNECTION,
                ConnectionData::class.java.classLoader
            ) as? List<ConnectionData> ?: return@launch
            liveConnections.postValue(cached)
        }
    }

    /**
     * isMore false reloads the first page, true appends the next page.
     */
    @JvmOverloads
    fun fetchLiveConnection(isMore: Boolean = false) {
        // The load runs in a new CoroutineScope rather than viewModelScope, so clearing the view
        // model does not cancel it.
        updateIsLoadingLiveConnection(true)
        CoroutineScope(Dispatchers.IO).loadLiveConnection(this, isMore)
    }

    fun forceFetchLiveConnections() {
        fetchLiveConnection(false)
    }

    /**
     * Asks for at least 100 rooms: an offset of 250 gives a limit of 250, and an offset of 40
     * gives 100.
     */
    fun getAllRoomAsync(): Deferred<List<LiveConnectRoom>> = viewModelScope.async(Dispatchers.IO) {
        // With no core instance, the result is an empty list.
        val coreSdk = LiveConnectCore.getDefaultInstance() ?: return@async emptyList()
        deferize<List<LiveConnectRoom>> { deferred ->
            coreSdk.fetchRoomList(
                ConversationQueryArgs(offset = 0, limit = maxOf(recentConnectionFetchOffset, 100)),
                deferred
            )
        }.await()
    }

    /** The eIds of every participant in the rooms, each once. */
    fun collectContacts(rooms: List<LiveConnectRoom>): List<String> =
        rooms.flatMap { room -> room.participants.map { it.userEId } }.distinct()

    suspend fun getContacts(serviceName: String, eIds: List<String>): List<M800Contact>? =
        deferize<List<M800Contact>?> { GetContactsCoroutine(serviceName, eIds).invoke(this) }.await()

    /** One row per room, built in parallel; rooms that fail to convert are left out. */
    suspend fun getConnectionDataList(scope: CoroutineScope, rooms: List<LiveConnectRoom>): List<ConnectionData> =
        rooms.map { room ->
            scope.async {
                // awaitAll keeps the order of rooms, and filterNotNull drops rooms whose
                // conversion returned null.
                with(PrepareRecentConnectionData(this@ConnectionViewModel, room)) { invoke() }
            }
        }.awaitAll().filterNotNull()

    /**
     * Publishes the list and queues a cache write.
     */
    @JvmOverloads
    fun updateConnectionListCacheAndRoomUnreadCount(list: List<ConnectionData>, fromNetwork: Boolean = false) {
        // fromNetwork is only logged; network and local updates are published the same way.
        logger.d(TAG, "updateConnectionListCacheAndRoomUnreadCount size=${list.size}, fromNetwork=$fromNetwork")
        liveConnections.postValue(list)
        // tryEmit with one buffer slot does not suspend; a signal sent while another is still
        // buffered is dropped, so a burst of updates can collapse into one cache write.
        writeCacheFlow.tryEmit(Unit)
    }

    suspend fun writeToCache() {
        // Writes whatever liveConnections holds when it runs; a null value writes nothing.
        val list = liveConnections.value ?: return
        LiveConnectCacheManager.putParcelableList(serviceName, CACHE_KEY_LIVE_CONNECTION, list)
    }

    /**
     * Rebuilds the row of the room that got new messages and moves it to the top; a room not in
     * the list yet brings a refetch of the list.
     */
    fun prepareForNewMessage(roomId: String?, messages: List<M800Message>) {
        // A null room id or an empty message list changes nothing.
        if (roomId == null || messages.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val current = liveConnections.value.orEmpty()
            // A room not in the list asks the fetch collector for a first-page reload instead of
            // inserting a row.
            if (current.none { it.roomId == roomId }) {
                fetchLiveConnectionFlow.tryEmit(false)
                return@launch
            }
            val room = deferize<LiveConnectRoom?> {
                RoomRepository.getRoom(serviceName, roomId, true) { room, _ -> complete(room) }
            }.await() ?: return@launch
            // A room that cannot be loaded or converted leaves the list unchanged.
            val data = with(PrepareRecentConnectionData(this@ConnectionViewModel, room)) { invoke() }
                ?: return@launch
            // The list is rebuilt on Main from its latest value, so changes made while the room
            // loaded are kept: rows A, B, C with a new message in C become C, A, B.
            withContext(Dispatchers.Main) {
                val others = liveConnections.value.orEmpty().filter { it.roomId != roomId }
                liveConnections.value = listOf(data) + others
                writeCacheFlow.tryEmit(Unit)
            }
        }
    }

    /**
     * Loads the open inquiries of the workspace; while any stay pending, they are checked again
     * later.
     */
    fun fetchPendingConnection() {
        viewModelScope.launch(Dispatchers.IO) {
            // The pending-inquiry call reports its error through this ref; any error is logged and
            // stops the refresh, leaving inquiryConnectionsLiveData unchanged.
            val apiThrowable = Ref.ObjectRef<Throwable?>()
            val data = deferize<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?> {
                PendingWorkspaceInquiry(apiThrowable).invoke(this)
            }.await()
            apiThrowable.element?.let {
                logger.errorException(TAG, "fetchPendingConnection error", it)
                return@launch
            }
            // Null data, or no open inquiries, gives an empty id list; inquiries without a room id
            // are dropped.
            val inquiryRoomIds = data?.openInquiryList.orEmpty().mapNotNull { it.roomId }
            val rooms = deferize<List<LiveConnectRoom>?> {
                RoomRepository.getRooms(serviceName, inquiryRoomIds, true) { rooms, _ -> complete(rooms) }
            }.await().orEmpty()
            val list = getConnectionDataList(this, rooms)
            inquiryConnectionsLiveData.postValue(list)
            // The recheck starts only when something is pending and no recheck is active.
            if (list.isNotEmpty() && recheckPendingJob?.isActive != true) {
                recheckPendingJob = viewModelScope.launch(Dispatchers.IO) { recheckPendingInquiry() }
            }
        }
    }

    /** A new or transferred inquiry refreshes the pending list. */
    fun showPendingInquiry(inquiry: Any) {
        // The inquiry argument is not used; any call reloads the whole pending list.
        fetchPendingConnection()
    }

    fun handlePendingImInquiry(data: ConnectionData) {
        val inquiryId = data.inquiryId ?: return
        // false marks a chat pickup; handlePendingCallInquiry passes true, and that is the only
        // difference between the two.
        pickupPendingInquiry(inquiryId, false) { success ->
            if (success) {
                // After a successful pickup, the picked-up room is handled in its own scope while
                // the pending list is reloaded; a failed pickup does nothing.
                CoroutineScope(Dispatchers.IO).launch(block = { HandlePickedUpInquiryCoroutine(data, this@ConnectionViewModel).invoke() })
                fetchPendingConnection()
            }
        }
    }

    fun handlePendingCallInquiry(data: ConnectionData) {
        val inquiryId = data.inquiryId ?: return
        pickupPendingInquiry(inquiryId, true) { success ->
            if (success) {
                CoroutineScope(Dispatchers.IO).launch(block = { HandlePickedUpInquiryCoroutine(data, this@ConnectionViewModel).invoke() })
                fetchPendingConnection()
            }
        }
    }

    fun sendInquiryPickupGaEvent(data: ConnectionData, source: M800AnalyticsParam.McSource) {
        val inquiryId = data.inquiryId ?: return
        // Transfer wins over direct routing: a row with both flags set reports TRANSFER_CHAT.
        val enquiryType = when {
            data.isTransferInquiry -> M800AnalyticsParam.EnquiryType.TRANSFER_CHAT
            data.isDirectHunting -> M800AnalyticsParam.EnquiryType.DIRECT_CHAT
            else -> M800AnalyticsParam.EnquiryType.BROADCAST_CHAT
        }
        // Matches the omniType's enum name against each channel type's value; a null omniType, or
        // no match, falls back to the default channel type.
        val channelType = M800AnalyticsParam.ChannelType.values()
            .firstOrNull { it.value == data.omniType?.name } ?: M800AnalyticsParam.ChannelType.CINNOX
        LiveConnectAnalytics.sendInquiryPickup(context, source, enquiryType, channelType, inquiryId)
    }

    /** A conference room opens like any other room, on its conference messages. */
    fun handleConference(data: ConnectionData) {
        handleRecentConnection(data)
    }

    /**
     * Opens the chat room of the row. isSwitchRoom and showAlertOnError are the callers' reasons;
     * the room opens the same way.
     */
    @JvmOverloads
    fun handleRecentConnection(
        data: ConnectionData,
        isPickup: Boolean = false,
        showLatestMessage: Boolean = true,
        isSwitchRoom: Boolean = false,
        showAlertOnError: Boolean = false
    ) {
        // isSwitchRoom and showAlertOnError only reach this log line.
        logger.i(TAG, "handleRecentConnection roomId=${data.roomId}, switch=$isSwitchRoom, alert=$showAlertOnError")
        // Runs in its own Main scope, not viewModelScope, so clearing the view model does not
        // cancel the opening.
        CoroutineScope(Dispatchers.Main).launch(block = {
            HandleRecentConnectionCoroutine(data, this@ConnectionViewModel, showLatestMessage, isPickup).invoke()
        })
    }

    /** Records the row of the room that is now open. */
    fun updateCurrentHandlingData(roomId: String) {
        (liveConnections.value.orEmpty() + inquiryConnectionsLiveData.value.orEmpty())
            .firstOrNull { it.roomId == roomId }
            ?.let { currentHandlingData.postValue(it) }
    }

    /**
     * Nothing happens until a room has been recorded as handled.
     */
    fun resetCurrentHandlingDataUnreadCount() {
        val data = currentHandlingData.value ?: return
        // When set by updateCurrentHandlingData, this is the list's own row object, so reposting
        // the same list publishes the zeroed count and queues a cache write.
        data.unreadCount = 0
        liveConnections.value?.let { updateConnectionListCacheAndRoomUnreadCount(it) }
    }

    fun showChatRoomById(roomId: String) {
        viewModelScope.launch(Dispatchers.IO) { showChatRoomByIdBlock(roomId) }
    }

    /**
     * Fetches the active staff and opens the selection page; the room and opponent decide what
     * the selection does.
     */
    fun createNewChat(room: LiveConnectRoom?, opponentEid: String?) {
        // Starts empty and is handed to CreateNewChatCallback together with the fetched contacts.
        val contactSelectData = Ref.ObjectRef<List<M800Contact>>()
        contactSelectData.element = emptyList()
        // Pre-selected members are the room's participants, or just the opponent; with neither,
        // the list is empty.
        val preSelectedMemberList = room?.participants?.map { it.userEId } ?: listOfNotNull(opponentEid)
        viewModelScope.launch(Dispatchers.IO) {
            // Only active staff are offered.
            val contacts = ContactUtils.getStaffContactsFromNetwork(serviceName, isActiveOnly = true)
            CreateNewChatCallback(contactSelectData, this@ConnectionViewModel, preSelectedMemberList, room, opponentEid)
                .invoke(contacts, null)
        }
    }

    fun directToSelectionPage(
        contacts: List<M800Contact>,
        preSelectedMemberList: List<String>,
        room: LiveConnectRoom?,
        opponentEid: String?
    ) {
        // Leaves out contacts with no eId, the current user and anyone already pre-selected, and
        // sorts the rest by title.
        val dataList: List<SelectableData> = contacts
            .filter { it.eId != null && it.eId != mCurrentEid && !preSelectedMemberList.contains(it.eId) }
            .map { SelectData(id = it.eId!!, title = getUserNameFromContact(it), iconUrl = it.icon) }
            .sortedWith(SelectDataTitleComparator<SelectData>())
        // Without a room, the page picks one person for a new chat; with a room, several can be
        // picked to add as staff.
        val args = LiveConnectSelectPageArgs(
            mode = if (room == null) LiveConnectSelectListFragment.Mode.SINGLE_SELECT
            else LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
            dataList = dataList,
            feature = LiveConnectSelectListFragment.Feature.ADD_STAFF,
            listener = DirectSelectionListener(room, this, contacts, opponentEid),
            room = room
        )
        LiveConnectUIManager.navigator.presentPage(Page.SELECT, args)
    }

    fun inviteNewMember(selectedDataList: List<SelectableData>, room: LiveConnectRoom?) {
        viewModelScope.inviteNewMember(room, selectedDataList.map { it.id })
    }

    fun createNewChatOrSpace(selectedDataList: List<SelectableData>, contacts: List<M800Contact>, opponentEid: String?) {
        // The opponent is always added to the selection; selected ids with no matching contact are
        // dropped.
        val selectedIds = selectedDataList.map { it.id } + listOfNotNull(opponentEid)
        val selected = contacts.filter { selectedIds.contains(it.eId) }
        viewModelScope.launch(Dispatchers.IO) { createNewChatOrSpaceRoom(selected) }
    }

    fun updateRoomNotificationPreference(roomId: String, preference: M800RoomNotificationPreference) {
        val list = liveConnections.value ?: return
        // The row is changed in place and the same list is republished; an unknown room id changes
        // nothing.
        list.firstOrNull { it.roomId == roomId }?.let {
            it.notificationPreference = preference
            updateConnectionListCacheAndRoomUnreadCount(list)
        }
    }

    internal fun pinRoom(request: RoomData.PinChatRoomRequest, callback: (Boolean) -> Unit) {
        // With no core instance or conversation manager, the request is not sent and the callback
        // is never called.
        LiveConnectCore.getDefaultInstance()?.converstationManager?.pinRoom(request) { result, e ->
            onRoomListOperationResult("pinRoom", result, e, callback)
        }
    }

    internal fun unpinRoom(request: RoomData.PinChatRoomRequest, callback: (Boolean) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.converstationManager?.unpinRoom(request) { result, e ->
            onRoomListOperationResult("unpinRoom", result, e, callback)
        }
    }

    internal fun hideRoom(request: RoomData.HideChatRoomRequest, callback: (Boolean) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.converstationManager?.hideRoom(request) { result, e ->
            onRoomListOperationResult("hideRoom", result, e, callback)
        }
    }

    internal fun unhideRoom(request: RoomData.HideChatRoomRequest, callback: (Boolean) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.converstationManager?.unhideRoom(request) { result, e ->
            onRoomListOperationResult("unhideRoom", result, e, callback)
        }
    }

    /** A successful change reloads the list, which reorders pinned and hidden rooms. */
    private fun onRoomListOperationResult(name: String, result: Boolean?, e: Throwable?, callback: (Boolean) -> Unit) {
        e?.let { logger.errorException(TAG, "$name error", it) }
        // Success needs a result of exactly true and no error; a null result counts as failure.
        val success = result == true && e == null
        if (success) {
            fetchLiveConnection(false)
        }
        // The callback always runs on Main, whether the operation succeeded or failed.
        viewModelScope.launch(Dispatchers.Main) { callback(success) }
    }

    fun registerScheduleConferenceListener() {
        LiveConnectCore.getDefaultInstance()?.roomManager?.registerScheduleConfListener(scheduleConferenceListener)
    }

    fun unregisterScheduleConferenceListener() {
        LiveConnectCore.getDefaultInstance()?.roomManager?.unRegisterScheduleConfListener(scheduleConferenceListener)
    }

    fun fetchScheduleConferenceBadgeNumber() {
        viewModelScope.launch(Dispatchers.IO) {
            // The badge number is fetched on IO and posted to the same LiveData the listener
            // updates.
            scheduleConferenceBadgeCount.postValue(ScheduleConferenceHelper.getScheduleConferenceBadgeNumber())
        }
    }

    /** Filters the loaded rooms by name for the search page; an empty key gives an empty result. */
    fun getFilterConnectionList(key: String) {
        currentSearchKeyForRoomAndSpace = key
        currentSearchOffsetRoom = 0
        // Matches only rows already loaded, by name and ignoring case, so "ann" finds "Joanna"; an
        // empty key clears the result.
        val result = if (key.isEmpty()) emptyList() else liveConnections.value.orEmpty().filter {
            it.userName.contains(key, ignoreCase = true)
        }
        connectionSearchResult.postValue(result)
    }

    fun fetchJoinedSpaceSearchResult(key: String, offset: Int) {
        currentSearchKeyForRoomAndSpace = key
        // Only a search from offset 0 resets the counter; later pages leave it to the caller.
        if (offset == 0) {
            currentSearchOffsetJoinedSpace = 0
        }
        // With no room manager, nothing is searched and no result is posted.
        val roomManager = LiveConnectCore.getDefaultInstance()?.roomManager ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val rooms = deferize<List<LiveConnectRoom>> {
                roomManager.getJoinedSpaceByCustomKey(key, SEARCH_PAGE_SIZE, offset) { rooms, e ->
                    e?.let { logger.errorException(TAG, "getJoinedSpaceByCustomKey error", it) }
                    // An error is logged and treated as an empty page.
                    complete(rooms.orEmpty())
                }
            }.await()
            joinedSpaceSearchResult.postValue(getConnectionDataList(this, rooms))
        }
    }

    fun fetchOpenSpaceSearchResult(key: String, offset: Int) {
        // Unlike the joined-space search, this one does not record the key or touch any offset.
        val roomManager = LiveConnectCore.getDefaultInstance()?.roomManager ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val deferred = CompletableDeferred<List<LiveConnectRoom>>()
            OpenSpaceRoomList(roomManager, key, offset).invoke(deferred)
            openSpaceSearchResult.postValue(getConnectionDataList(this, deferred.await()))
        }
    }

    override fun onCleared() {
        // Everything registered by initialize and registerScheduleConferenceListener is
        // unregistered before the view model is cleared.
        unregisterScheduleConferenceListener()
        LiveConnectCore.getDefaultInstance()?.apply {
            messageManager?.unRegisterMessageListener(messageListener)
            contactManager.unregisterListener(contactListener)
            staffManager.unregisterListener(staffListener)
            inquiryManager.unregisterInquiryListener(inquiryListener)
        }
        super.onCleared()
    }

}
