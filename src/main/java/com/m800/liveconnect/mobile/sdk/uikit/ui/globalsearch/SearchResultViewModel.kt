/*
 * Keeps the result list of a workspace search and loads it page by page from the LiveConnectCore
 * search manager, while patching rows when contacts, staff busy states or room membership change.
 * init must run first: it captures the context, current user id, keyword, service name and query
 * time, and registers the three listeners that onCleared later removes. loadSearchDataList sends
 * the query for the current offset, and its callback runs on an IO coroutine. There the raw result
 * is converted with GlobalSearchUtils and passed to addMoreSearchResult, which either appends to
 * the shown list or starts a new one under a header. Every change is published through
 * searchResultList with postValue, and the listener handlers mutate rows of the current list in
 * place under a lock on the view model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.isMyEvent
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800InternalContact
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchResultViewModel : ViewModel() {
    /**
     * Rows shown to the UI: a header row, when getHeader yields one, followed by result rows; an
     * empty list means there is nothing to show.
     */
    var searchResultList: MutableLiveData<List<GlobalSearchViewModel>> = MutableLiveData()
    /**
     * Offset of the request last sent; -1 lets the next loadSearchDataList through. It is reset to
     * -1 on a new search, in deInit, and when a response could not be handled.
     */
    private var queryOffset = -1
    /**
     * Coroutine started by the latest search callback; each callback replaces it, so deInit can
     * only cancel the most recent one.
     */
    private var prepareJob: Job? = null
    /**
     * Bumped on every new (non load-more) search; each callback compares it with the value
     * captured at request time and drops results from an older search. Volatile because it is read
     * on the IO coroutine.
     */
    @Volatile
    private var searchGeneration = 0

    /**
     * Context taken from the core in init; while it is null, search responses are not turned into
     * rows.
     */
    internal var mContext: Context? = null
    /**
     * Id of the signed-in user, used when building message and shared-file rows; null when no core
     * or user is available at init.
     */
    internal var mCurrentEid: String? = ""
    /**
     * Offset for the next page; it starts at 0 for a new search and grows by the count each
     * response reports, e.g. 0, then 200 after a page of 200.
     */
    internal var currentOffset = 0
    internal var keyword = ""
    internal var mIsInRoomSearch = false
    internal var mInRoomSearchInfo: InRoomSearchInfo? = null
    /**
     * In-room queries are built as prefix + roomId + postfix + keyword, e.g. room r1 and keyword
     * hi give roomId:"r1" hi.
     */
    private val inRoomSearchPrefix = "roomId:\""
    private val inRoomSearchPostfix = "\" "

    val isInRoomSearch : Boolean
        get() = mIsInRoomSearch

    /**
     * Assigning any value, null included, also switches on in-room mode, which changes the query
     * string and how message rows are built.
     */
    var inRoomSearchInfo : InRoomSearchInfo?
        get() = mInRoomSearchInfo
        set(inRoomInfo) {
            mIsInRoomSearch = true
            mInRoomSearchInfo = inRoomInfo
        }

    private var serviceName = ""
    /**
     * ISO 8601 time of the search; it is renewed only when a new search starts or init supplies
     * one, so every page of one search carries the same time.
     */
    private var queryTime = LiveConnectDateUtil.toIso8601(Date())
    private var searchType : SearchType = SearchType.UNKNOWN

    /**
     * Removes the same three listeners init registered, then cancels pending work and clears the
     * list through deInit.
     */
    override fun onCleared() {
        super.onCleared()
        val liveConnectCore = LiveConnectCore.defaultInstance
        liveConnectCore?.roomManager?.unRegisterRoomsListener(mMessageRoomListener)
        liveConnectCore?.contactManager?.unregisterListener(contactListener)
        liveConnectCore?.staffManager?.unregisterListener(staffListener)
        deInit()
    }

    /**
     * Must run before loading, because responses are only turned into rows once mContext is set
     * here. Each call registers the three listeners with the core managers.
     */
    fun init(keyword: String, serviceName: String, queryTime: String) {
        val liveConnectCore = LiveConnectCore.defaultInstance
        mContext = liveConnectCore?.context
        mCurrentEid = liveConnectCore?.authenticationManager?.currentUser?.eId
        this.keyword = keyword
        this.serviceName = serviceName
        this.queryTime = queryTime
        liveConnectCore?.roomManager?.registerRoomsListener(mMessageRoomListener)
        liveConnectCore?.contactManager?.registerListener(contactListener)
        liveConnectCore?.staffManager?.registerListener(staffListener)
    }

    /**
     * Cancels the latest result coroutine, resets queryOffset so the next load is not blocked, and
     * posts an empty list.
     */
    fun deInit() {
        prepareJob?.let { job ->
            job.cancel()
        }
        queryOffset = -1
        searchResultList.postValue(emptyList())
    }

    /**
     * Only busy-list changes are used; they recompute availability for every visible contact and
     * connection row.
     */
    private val staffListener: LiveConnectStaffManagerListener =
        object : LiveConnectStaffManagerListener {
            override fun onBusyListChanged(newBusyList: List<BusyData>) {
                updateContactOnBusyStatusChanged(newBusyList)
            }

            override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {
            }

            override fun onRoleChanged() {
            }

            override fun onProfileUpdate() {
            }
        }

    /**
     * Forwards presence, profile and deletion events to the handlers that patch matching rows;
     * status and new-contact events are ignored.
     */
    private val contactListener: LiveConnectContactListener = object : LiveConnectContactListener {
        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence, availability: LiveConnectStaffAvailability?
        ) {
            updateContactPresence(eId, presence, availability)
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {}
        override fun onNewContact() {}
        override fun onProfileChange(m800Contact: M800Contact) {
            updateContactProfile(m800Contact)
        }

        override fun onDeleteContacts(eIds: List<String>) {
            deleteContact(eIds)
        }
    }

    /**
     * Only join and leave events of the current user (isMyEvent) are used; they flip the matching
     * room row between Connection and PublicSpace mode.
     */
    private val mMessageRoomListener: LiveConnectRoomsListener = object : LiveConnectRoomsListener {
        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
        }

        override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {
        }

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomTyping(roomId: String, eid: String) {
        }

        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (eventAction.isMyEvent) updatePublicSpaceModeType(roomId, true)
        }

        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (eventAction.isMyEvent) updatePublicSpaceModeType(roomId, false)
        }

        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

        }

        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

        }

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }
    }

    /**
     * True when the list holds exactly one row and that row is a header, i.e. a header left
     * without results.
     */
    private fun isOnlyHeader(list: List<GlobalSearchViewModel>?): Boolean {
        return (list != null && list.size == 1 && (list[0].modeType == GlobalSearchViewModel.ModeType.Header))
    }


    /**
     * Removes every contact row whose eId is in eIds. It posts only when something was removed,
     * and posts an empty list instead of a lone header, e.g. a header plus one deleted contact
     * becomes empty.
     */
    private fun deleteContact(eIds : List<String>) {
        synchronized(this) {
            // A new list, so rows can be removed without changing the list observers currently
            // hold.
            val currentList = searchResultList.value?.toMutableList()
            var isNeedUpdate = false
            // Iterate over a snapshot so items can be removed from currentList
            currentList?.toList()?.forEach { globalSearchViewModel ->
                val connectionModelData = globalSearchViewModel.data
                if (connectionModelData is ContactViewModel) {
                    if (eIds.contains(connectionModelData.contact.eId)) {
                        currentList.remove(globalSearchViewModel)
                        isNeedUpdate = true
                    }
                }
            }
            if (isNeedUpdate) {
                if (isOnlyHeader(currentList)) {
                    searchResultList.postValue(emptyList())
                } else {
                    searchResultList.postValue(currentList)
                }
            }
        }
    }

    /**
     * Puts the new contact object into every contact row with the same eId. Rows are changed in
     * place, so the same list instance is posted again to notify observers.
     */
    private fun updateContactProfile(contact: M800Contact) {
        synchronized(this) {
            val currentList = searchResultList.value
            var isNeedUpdate = false
            currentList?.forEach { connectionModel ->
                val connectionModelData = connectionModel.data
                if (connectionModelData is ContactViewModel) {
                    if (connectionModelData.contact.eId == contact.eId) {
                        connectionModelData.contact = contact
                        isNeedUpdate = true
                    }
                }
            }
            if (isNeedUpdate) {
                searchResultList.postValue(currentList)
            }
        }
    }

    /**
     * Applies a presence change to both kinds of rows carrying the eId. Contact rows get presence,
     * and availability only when it is given. Connection rows get presence, an agent status that
     * is set even when availability is null, and a recomputed availability color.
     */
    private fun updateContactPresence(
        eId: String,
        presence: M800ContactPresence,
        availability: LiveConnectStaffAvailability?
    ) {
        synchronized(this) {
            val currentList = searchResultList.value
            var isNeedUpdate = false
            currentList?.forEach { connectionModel ->
                val connectionModelData = connectionModel.data
                if (connectionModelData is ContactViewModel) {
                    if (connectionModelData.contact.eId == eId) {
                        (connectionModelData.contact as M800InternalContact).setPresence(presence)
                        availability?.let {
                            (connectionModelData.contact as M800InternalContact).setAvailability(availability)
                        }
                        isNeedUpdate = true
                    }
                }
                if (connectionModel.data is ConnectionData) {
                    with(connectionModel.data) {
                        if (this.eId == eId) {
                            this.presence = presence
                            this.agentStatus = availability
                            this.staffAvailabilityColor  = getAvailabilityColor(presence, availability)
                            isNeedUpdate = true
                        }
                    }
                }
            }
            // Posts only when at least one row matched.
            if (isNeedUpdate && currentList != null)
                searchResultList.postValue(currentList)
        }
    }

    /**
     * Recomputes availability from the new busy list for every contact and connection row, then
     * posts the list even when nothing changed. For connection rows the busy id comes from a Busy
     * or CustomBusy status and is null for any other state.
     */
    private fun updateContactOnBusyStatusChanged(newBusyList : List<BusyData>) {
        synchronized(this) {
            searchResultList.value?.let { list ->
                list.map { it.data }.filterIsInstance<ContactViewModel>().forEach {
                    val contact = it.contact
                    val availability = LiveConnectStaffAvailability.genAgentStatus(contact, newBusyList)
                    (contact as M800InternalContact).setAvailability(availability)
                }

                list.map { it.data }.filterIsInstance<ConnectionData>().forEach {
                    it.agentStatus = LiveConnectStaffAvailability.genAgentStatus(
                        availability = it.agentStatus?.value,
                        busyId = when (val availability = it.agentStatus) {
                            is LiveConnectStaffAvailability.CustomBusy -> availability.id
                            is LiveConnectStaffAvailability.Busy -> availability.id
                            else -> null
                        },
                        busyList = newBusyList
                    )
                }

                searchResultList.postValue(list)
            }
        }
    }

    /**
     * Sets connection rows of roomId to Connection after a join and to PublicSpace after a leave;
     * the list is posted whether or not a row matched.
     */
    private fun updatePublicSpaceModeType(roomId: String, isJoin: Boolean) {
        synchronized(this) {
            val currentList = searchResultList.value
            currentList?.forEach { connectionModel ->
                if (connectionModel.data is ConnectionData) {
                    if (connectionModel.data.roomId == roomId) {
                        if (isJoin)
                            connectionModel.modeType = GlobalSearchViewModel.ModeType.Connection
                        else
                            connectionModel.modeType = GlobalSearchViewModel.ModeType.PublicSpace
                    }
                }
            }
            searchResultList.postValue(currentList)
        }
    }

    /**
     * Shows a list supplied by the caller. An empty list is posted as is, with no header and
     * currentOffset untouched; otherwise the header for searchType goes first and currentOffset
     * becomes offset, so the next load-more continues from there.
     */
    fun setDefaultView(context: Context, offset: Int, searchType: SearchType, list: List<GlobalSearchViewModel>) {
        if (list.isEmpty()) {
            searchResultList.postValue(list)
            return
        }
        val newList: ArrayList<GlobalSearchViewModel> = ArrayList()
        currentOffset = offset
        getHeader(context, searchType)?.let { header ->
            newList.add(header)
        }
        newList.addAll(list)
        searchResultList.postValue(newList)
    }

    /**
     * Room, contact, message, shared-file and email types get a plain header with a localized
     * title, SPACE gets a header with a view-all action, and any other type or a null context
     * gives no header.
     */
    private fun getHeader(context: Context?, searchType: SearchType) : GlobalSearchViewModel? {
        context?.let {
            when (searchType) {
                SearchType.CHAT_ROOM, SearchType.INTERNAL_ROOM, SearchType.EXTERNAL_ROOM -> {
                    return GlobalSearchViewModel(
                        GlobalSearchViewModel.ModeType.Header,
                        it.getString(R.string.lc_common_chatroom)
                    )
                }

                SearchType.CONTACT, SearchType.INTERNAL_CONTACT, SearchType.EXTERNAL_CONTACT, SearchType.SALESFORCE_CONTACT -> return GlobalSearchViewModel(
                    GlobalSearchViewModel.ModeType.Header,
                    it.getString(R.string.lc_common_text_contact)
                )

                SearchType.MESSAGE -> return GlobalSearchViewModel(
                    GlobalSearchViewModel.ModeType.Header,
                    it.getString(R.string.lc_common_text_message)
                )

                SearchType.SHARED_FILE -> return GlobalSearchViewModel(
                    GlobalSearchViewModel.ModeType.Header,
                    it.getString(R.string.lc_common_text_sharedfile)
                )

                SearchType.EMAIL -> return GlobalSearchViewModel(
                    GlobalSearchViewModel.ModeType.Header,
                    it.getString(R.string.lc_common_text_email_title)
                )

                SearchType.SPACE -> {
                    val sharedData = GlobalSearchHeaderActionData(title = it.getString(R.string.lc_new_space_subject), actionTitle = it.getString(R.string.lc_view_all))
                    return GlobalSearchViewModel(
                        modeType = GlobalSearchViewModel.ModeType.HeaderAction,
                        data = sharedData,
                        action = GlobalSearchViewModel.Action.SPACE
                    )
                }
                else -> {
                    return null
                }
            }
        }
        return null
    }

    /**
     * On load more the existing rows are copied and the new page appended. Otherwise a new list
     * starts, with a header only when the page has rows or the type is SPACE, so the space header
     * shows even when no space is found.
     */
    internal fun addMoreSearchResult(context: Context?, isLoadMore: Boolean, searchType: SearchType, roomList: List<GlobalSearchViewModel>) {
        val newList : MutableList<GlobalSearchViewModel> = arrayListOf()
        if (isLoadMore) {
            val connectionList = searchResultList.value
            newList.addAll(connectionList?.toMutableList() ?: arrayListOf())
        } else {
            if (roomList.isNotEmpty() || searchType == SearchType.SPACE) {
                getHeader(context, searchType)?.let { header ->
                    newList.add(header)
                }
            }
        }
        // For chat-room and space searches each room row becomes Connection when the user
        // participates in the room and PublicSpace otherwise, the same modes the join and leave
        // events toggle later.
        if (searchType == SearchType.CHAT_ROOM || searchType == SearchType.SPACE) {
            roomList.forEach { model ->
                if ((model.data as ConnectionData).room?.isParticipated == true) model.modeType = GlobalSearchViewModel.ModeType.Connection
                else model.modeType = GlobalSearchViewModel.ModeType.PublicSpace
            }
        }
        newList.addAll(roomList)
        searchResultList.postValue(newList)
    }

    /**
     * Requests one page of up to 200 rows at currentOffset. loadMore false starts a new search:
     * offsets reset, a fresh query time is taken and the generation bumped, so responses to the
     * previous search are ignored.
     */
    fun loadSearchDataList(loadMore: Boolean, type : SearchType) {
        if (!loadMore) {
            currentOffset = 0
            queryOffset = -1
            queryTime = LiveConnectDateUtil.toIso8601(Date())
            searchGeneration++
        }

        // Blocks a second request for the same offset: after the first call sets queryOffset to 0,
        // another load-more at offset 0 returns here until the response moves currentOffset to
        // 200.
        if (queryOffset == currentOffset) return

        queryOffset = currentOffset
        val generation = searchGeneration
        var queryString = if (mIsInRoomSearch) (inRoomSearchPrefix + mInRoomSearchInfo?.roomId
                + inRoomSearchPostfix  + keyword) else keyword
        LiveConnectCore.defaultInstance?.searchManager?.getWorkspaceSearchResult(
                serviceName,
                type.value,
                queryString,
                queryTime,
                200,
                currentOffset,
                null,
                null
            ) { result, e ->
                prepareJob = CoroutineScope(Dispatchers.IO).launch {
                    // Response of an older search: leave the list and offsets untouched.
                    if (generation != searchGeneration) return@launch
                    // handled is null when mContext is null or when the matching branch finds no
                    // list in result, for example when result is null; queryOffset is then reset
                    // below so the same offset can be asked for again. Unlisted types count as
                    // handled.
                    val handled = mContext?.let { context ->
                        when (type) {
                            SearchType.CHAT_ROOM, SearchType.INTERNAL_ROOM, SearchType.EXTERNAL_ROOM, SearchType.SPACE -> {
                                result?.chatRoom?.roomList?.let {  list ->
                                    addMoreSearchResult(context,
                                        loadMore,
                                        type,
                                        GlobalSearchUtils.prepareChatRoomList(context, list))
                                    // Advance by the count the response reports, so the next
                                    // load-more asks for the following page.
                                    currentOffset += result.chatRoom.count
                                }
                            }
                            SearchType.CONTACT, SearchType.INTERNAL_CONTACT, SearchType.EXTERNAL_CONTACT, SearchType.SALESFORCE_CONTACT -> {
                                result?.contact?.contactList?.let { list ->
                                    addMoreSearchResult(context,
                                        loadMore,
                                        type,
                                        GlobalSearchUtils.prepareContactList(context, list))
                                    currentOffset += result.contact.count
                                }
                            }
                            // Message rows are built with the current user id, the keyword, the
                            // in-room flag and the inquiry id of the room being searched.
                            SearchType.MESSAGE -> {
                                result?.message?.messageList?.let { list ->
                                    addMoreSearchResult(context,
                                        loadMore,
                                        type,
                                        GlobalSearchUtils.prepareMessageList(context, mCurrentEid.orEmpty(), keyword, list, mIsInRoomSearch, mInRoomSearchInfo?.inquiryId))
                                    currentOffset += result.message.count
                                }
                            }
                            SearchType.SHARED_FILE -> {
                                result?.file?.messageList?.let { list ->
                                    addMoreSearchResult(context,
                                        loadMore,
                                        type,
                                        GlobalSearchUtils.prepareSharedFileList(context, mCurrentEid.orEmpty(), list))
                                    currentOffset += result.file.count
                                }
                            }
                            SearchType.EMAIL -> {
                                result?.email?.messageList?.let { list ->
                                    addMoreSearchResult(context,
                                        loadMore,
                                        type,
                                        GlobalSearchUtils.prepareEmailList(context, keyword, list))
                                    currentOffset += result.email.count
                                }
                            }
                            else -> {}
                        }
                    }
                    if (handled == null) queryOffset = -1
                }
            }

    }
}
