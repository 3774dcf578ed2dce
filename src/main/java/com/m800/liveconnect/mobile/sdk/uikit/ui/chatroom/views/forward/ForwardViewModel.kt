/*
 * Builds the rooms and contacts a message can be forwarded to and tracks which of them are
 * selected. Rows come either from loadRecentRoom, which converts the connections already held in
 * mConnections, or from loadRoomDataList. loadRoomDataList runs a chat-room search and an
 * internal-contact search for a keyword, then drops contacts already reachable through a direct
 * room. Both paths post to mSelectRoomList and mSelectContactList, which feed two mediators:
 * mSelectedList gathers the rows marked selected, and mSelectableListSize holds the total row
 * count. initServiceName must run before searching, since it sets the service name and the context
 * that room conversion needs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.SearchType
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.inquiryWaitStatusSet
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchResult
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

/**
 * Cap on the rows asked for in each search, which always starts at offset 0.
 */
internal const val MAX_SEARCH_FORWARD_ROOM_RESULT = 10

class ForwardViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null until initServiceName runs, and while it is null, searched rooms yield no rows.
     */
    private var mContext: Context? = null

    /**
     * Filled by the caller. loadRecentRoom only reads its current value and treats null as no
     * connections.
     */
    val mConnections = MutableLiveData<List<ConnectionData>?>()
    internal val mContacts = MutableLiveData<List<ContactViewModel>?>()
    /**
     * Replaced whole by each load, and mSelectedList and mSelectableListSize recompute from it.
     * The contact list below works the same way.
     */
    internal val mSelectRoomList = MutableLiveData<List<ForwardableData>>()
    internal val mSelectContactList = MutableLiveData<List<ForwardableData>>()
    val mSelectableListSize = MediatorLiveData<Int>()
    internal val mSelectedList = MediatorLiveData<MutableList<ForwardableData>>()
    /**
     * Collects every room seen by a search or a recent load. Rooms are only added, so it keeps
     * rooms found under earlier keywords too.
     */
    val mAllCurrentRoom = mutableSetOf<LiveConnectRoom?>()

    /**
     * These type strings choose the search section. querySearchResult compares against the room
     * one to decide whether to read rooms or contacts.
     */
    private val mLoadRoomType = SearchType.CHAT_ROOM.value
    private val mLoadContactType = SearchType.INTERNAL_CONTACT.value
    private var mServiceName = ""
    private var mCurrentRoomId: String = ""
    /**
     * Other-party eIds of the direct rooms found by the latest room search, cleared at the start
     * of each room conversion.
     */
    var mDirectRoomUserEidList = mutableListOf<String>()
    var mKeyword = ""

    init {
        initSelectedList()
        initSelectableData()
    }

    fun initServiceName(serviceName: String) {
        mContext = LiveConnectCore.getDefaultInstance()?.context
        mServiceName = serviceName
    }

    fun initRoomId(currentRoomId: String) {
        mCurrentRoomId = currentRoomId
    }

    private fun initSelectedList() {
        // Each time either list is posted, its rows with SELECTED status are merged into the
        // selected list.
        mSelectedList.addSource(mSelectRoomList) { roomList ->
            updateSelectedList(mSelectedList, roomList.filter { it.status == SelectedStatus.SELECTED }.toMutableList())
        }
        mSelectedList.addSource(mSelectContactList) { contactList ->
            updateSelectedList(mSelectedList, contactList.filter { it.status == SelectedStatus.SELECTED }.toMutableList())
        }
    }

    /**
     * Adds only rows whose id is not yet present and never removes any. For example, current [A]
     * merged with selected [A, B] gives [A, B], and a row later set back to NONE stays in the
     * list.
     */
    private fun updateSelectedList(
        liveData: MediatorLiveData<MutableList<ForwardableData>>,
        newList: List<ForwardableData>
    ) {
        // The list held by the LiveData is mutated in place and set again, so observers receive
        // the same instance they saw before.
        val currentList = liveData.value ?: mutableListOf()
        val currentIdList = currentList.map { it.id }
        currentList.addAll(newList.filter { it.id !in currentIdList })
        liveData.value = currentList
    }

    /**
     * Each source stores its own count in a captured local and publishes the sum. Posting 10 rooms
     * and then 7 contacts yields 10, then 17, and a later post of 4 rooms yields 11.
     */
    private fun initSelectableData() {
        var roomLoadSize = 0
        var contactLoadSize = 0

        mSelectableListSize.addSource(mSelectRoomList) { roomList ->
            roomLoadSize = roomList.size
            mSelectableListSize.value = roomLoadSize + contactLoadSize
        }

        mSelectableListSize.addSource(mSelectContactList) { contactList ->
            contactLoadSize = contactList.size
            mSelectableListSize.value = roomLoadSize + contactLoadSize
        }
    }

    fun loadRoomDataList(keyword: String) {
        // Taken once so both searches use the same query time.
        val queryTime = LiveConnectDateUtil.toIso8601(Date())

        CoroutineScope(Dispatchers.IO).launch {
            // Each query completes its deferred from the search callback, which gets an empty list
            // on error or missing data.
            val queryRoomDeferize = deferize<List<ForwardableData>> {
                querySearchResult(mLoadRoomType, keyword, queryTime) { complete(it) }
            }

            val queryContactDeferize = deferize<List<ForwardableData>> {
                querySearchResult(mLoadContactType, keyword, queryTime) { complete(it) }
            }

            // Rooms are awaited first because converting them refills mDirectRoomUserEidList,
            // which the contact filter below reads.
            val roomLoad = queryRoomDeferize.await()
            val contactLoad = queryContactDeferize.await()

            // A contact whose id, its eId, belongs to the other party of a found direct room is
            // dropped, so that person is listed only once, as the room.
            val contactLoadFillter = contactLoad.filter { !mDirectRoomUserEidList.contains(it.id) }

            // postValue is used because this runs on an IO thread. Both lists are replaced, not
            // merged.
            mSelectRoomList.postValue(roomLoad)
            mSelectContactList.postValue(contactLoadFillter)
        }
    }

    private fun querySearchResult(
        type: String,
        keyword: String,
        queryTime: String,
        callback: (List<ForwardableData>) -> Unit
    ) {
        LiveConnectCore.getDefaultInstance()?.searchManager?.getWorkspaceSearchResult(
            mServiceName,
            type,
            keyword,
            queryTime,
            MAX_SEARCH_FORWARD_ROOM_RESULT,
            0,
            false,
            setOf(M800RoomType.OFFNET, M800RoomType.VISITOR_OFFNET)
        ) { searchResult: LiveConnectWorkspaceSearchResult?, error: Throwable? ->
            if (error != null) {
                callback(emptyList())
                return@getWorkspaceSearchResult
            }

            // If the search succeeds but the matching section or its list is null, the callback
            // runs with an empty list so the awaiting query still completes.
            CoroutineScope(Dispatchers.IO).launch {
                // Conversion runs in a new IO coroutine because the room conversion suspends. Any
                // type other than the room type reads the contact section.
                if (type != mLoadRoomType) {
                    searchResult?.contact?.contactList?.let { result ->
                        callback(generateForwardableDataFromContact(result))
                    } ?: callback(emptyList())
                } else {
                    searchResult?.chatRoom?.roomList?.let { result ->
                        mAllCurrentRoom.addAll(result)
                        callback(generateForwardableDataFromRoom(result))
                    } ?: callback(emptyList())
                }
            }
        }
    }

    fun loadRecentRoom() {
        CoroutineScope(Dispatchers.IO).launch {
            // Offnet rooms, inquiries still waiting and email channels are left out. A null
            // connection list gives an empty room list.
            val currentConnectionList = mConnections.value?.filter {
                it.room?.type != M800RoomType.OFFNET &&
                    it.room?.type != M800RoomType.VISITOR_OFFNET &&
                    it.room?.activeInquiry?.status !in inquiryWaitStatusSet &&
                    it.omniType != LiveConnectOmniType.EMAIL
            } ?: listOf()

            // May add null, since the set accepts rooms that are null.
            mAllCurrentRoom.addAll(currentConnectionList.map { it.room })

            val roomList = mutableListOf<ForwardableData>()
            currentConnectionList.forEach { connectionData: ConnectionData ->
                val room = connectionData.room ?: return@forEach

                var name = ""
                var icon: String? = null

                when (room.type) {
                    M800RoomType.DIRECT -> {
                        // The name is the contact name of the participant whose eId differs from
                        // the current user's, plus an agent status suffix. Without a current user
                        // or such a participant, the name stays empty and the icon null.
                        val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
                        currentUser?.let { user ->
                            // The direct room is shown as the other participant
                            room.participants.find { it.userEId != user.eId }?.let { roomParticipant ->
                                val userContact = ContactUtils.getContact(mServiceName, roomParticipant.userEId)
                                name = getUserNameFromContact(userContact) +
                                    AgentStatusUtils.genAgentStatusDisplayName(mContext, userContact)
                                icon = userContact?.icon ?: ""
                            }
                        }
                    }

                    M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
                        // A failed inquiry lookup completes with null, so the name then comes from
                        // a null visitor profile.
                        val inquiry = deferize<LiveConnectInquiry?> {
                            room.getActiveInquiry(false) { result, e ->
                                if (e != null) complete(null) else complete(result)
                            }
                        }
                        val visitorProfile: LiveConnectVisitorProfile? = inquiry.await()?.visitor?.getProfile(false)

                        name = getVisitorNameFromVisitorProfile(visitorProfile)
                        icon = visitorProfile?.avatarUri?.toString() ?: ""

                        // PSTN connections are skipped only after the visitor lookup, so they add
                        // no row.
                        if (connectionData.isPstn) {
                            return@forEach
                        }
                    }

                    else -> {
                        // Through the string template, a null subject or icon becomes the text
                        // "null".
                        name = "${room.subject}"
                        icon = "${room.icon}"
                    }
                }

                // A room without an id adds no row.
                room.id?.let {
                    roomList.add(
                        ForwardItemData(
                            id = it,
                            title = name,
                            iconUrl = icon,
                            status = SelectedStatus.NONE,
                            room = room,
                            staffAvailabilityColor = connectionData.staffAvailabilityColor,
                            sourceType = SourceType.ROOM,
                            modeType = ModeType.LAYOUT_ITEM,
                            isContact = connectionData.contactAccessible,
                            isStaff = false,
                            user = connectionData.users[0]
                        )
                    )
                }
            }

            // Replaces whatever the last search posted.
            mSelectRoomList.postValue(roomList)
        }
    }

    private suspend fun generateForwardableDataFromRoom(roomList: List<LiveConnectRoom>): List<ForwardableData> {
        val forwardableDataList = mutableListOf<ForwardableData>()
        // Without a context from initServiceName the result is empty, and mDirectRoomUserEidList
        // is then not cleared.
        val context = mContext ?: return forwardableDataList

        mDirectRoomUserEidList = mutableListOf()

        // Only rooms the user takes part in are kept, leaving out waiting and email inquiries.
        val filteredRoomList = roomList.filter {
            it.isParticipated &&
                it.activeInquiry?.status !in inquiryWaitStatusSet &&
                it.activeInquiry?.omniType != LiveConnectOmniType.EMAIL
        }

        // Rooms are prepared one after another, since forEach is inline and each suspend call
        // finishes before the next starts.
        filteredRoomList.forEach { room ->
            val connectionData = ConnectionUtils.prepareDataForRecentConnectionParallel(
                context = context,
                room = room,
                serviceName = mServiceName
            )

            // Records the direct room's eId so loadRoomDataList can drop the same person from the
            // contacts.
            if (connectionData?.room?.type == M800RoomType.DIRECT && connectionData.eId != null) {
                mDirectRoomUserEidList.add(connectionData.eId)
            }

            addForwardDataByRoom(
                forwardableDataList = forwardableDataList,
                room = room,
                connectionData = connectionData
            )
        }

        return forwardableDataList
    }

    /**
     * Names rows as loadRecentRoom does, but connectionData may be null here. The color then falls
     * back to -1, and isContact and user fall back to null.
     */
    private suspend fun addForwardDataByRoom(
        forwardableDataList: MutableList<ForwardableData>,
        room: LiveConnectRoom,
        connectionData: ConnectionData?
    ) {
        var name = ""
        var icon: String? = null
        when (room.type) {
            M800RoomType.DIRECT -> {
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.let { user ->
                    // The direct room is shown as the other participant
                    room.participants.find { it.userEId != user.eId }?.let { roomParticipant ->
                        val userContact = ContactUtils.getContact(mServiceName, roomParticipant.userEId)
                        name = getUserNameFromContact(userContact) +
                            AgentStatusUtils.genAgentStatusDisplayName(mContext, userContact)
                        icon = userContact?.icon ?: ""
                    }
                }
            }

            M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
                val inquiry = deferize<LiveConnectInquiry?> {
                    room.getActiveInquiry(false) { result, e ->
                        if (e != null) {
                            complete(null)
                            return@getActiveInquiry
                        }
                        complete(result)
                    }
                }

                val visitorProfile: LiveConnectVisitorProfile? = inquiry.await()?.visitor?.getProfile(false)

                name = getVisitorNameFromVisitorProfile(visitorProfile)
                icon = visitorProfile?.avatarUri?.toString() ?: ""

                // A PSTN connection adds no row, and a null connectionData does not count as PSTN.
                if (connectionData?.isPstn == true) {
                    return
                }
            }

            else -> {
                name = "${room.subject}"
                icon = "${room.icon}"
            }
        }

        forwardableDataList.add(
            element = ForwardItemData(
                id = room.id,
                title = name,
                iconUrl = icon,
                status = SelectedStatus.NONE,
                room = room,
                staffAvailabilityColor = connectionData?.staffAvailabilityColor ?: -1,
                sourceType = SourceType.ROOM,
                modeType = ModeType.LAYOUT_ITEM,
                isContact = connectionData?.contactAccessible,
                isStaff = false,
                user = connectionData?.users?.get(0)
            )
        )
    }

    private fun generateForwardableDataFromContact(contactList: List<M800Contact>): List<ForwardableData> {
        val dataList = mutableListOf<ForwardableData>()

        contactList.forEach { contact ->
            val isStaff = contact.provider == LiveConnectContactProviderType.STAFF
            // Only staff get an availability color, and only once a context is set; all other
            // contacts use -1.
            val availabilityColor = if (isStaff && mContext != null) {
                getAvailabilityColor(
                    contact.presence,
                    contact.staffAvailability
                )
            } else {
                -1
            }
            // Contact rows have no room or user and are never marked as contacts here. A missing
            // eId becomes an empty id.
            dataList.add(
                ForwardItemData(
                    id = contact.eId ?: "",
                    title = contact.getFormattedName() +
                        AgentStatusUtils.genAgentStatusDisplayName(mContext, contact),
                    iconUrl = contact.icon,
                    status = SelectedStatus.NONE,
                    room = null,
                    staffAvailabilityColor = availabilityColor,
                    sourceType = SourceType.CONTACTS,
                    modeType = ModeType.LAYOUT_ITEM,
                    isContact = false,
                    isStaff = isStaff,
                    user = null
                )
            )
        }
        return dataList
    }
}
