/*
 * Backs the forward-target picker. It searches rooms and contacts, or takes recent connections,
 * turns each one into a ForwardItemData, and posts the results to mSelectRoomList and
 * mSelectContactList. Two mediators observe those lists: mSelectableListSize holds the sum of
 * their sizes, and mSelectedList keeps the entries marked SELECTED. initServiceId must run before
 * any load, since it supplies the service id and the context; without the context, room results
 * yield no entries and staff colours stay -1. Loading runs in new coroutines on
 * Dispatchers.Default, so results reach the LiveData through postValue.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactProviderType
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import com.m800.liveconnect.mobile.sdk.core.util.DateUtil
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.SearchType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.inquiryWaitStatusSet
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

const val MAX_SEARCH_FORWARD_ROOM_RESULT = 10

internal class ForwardViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Input for loadRecentRoom, which reads only its current value; if it is unset when that call
     * runs, an empty list is posted.
     */
    val mConnections = MutableLiveData<List<ConnectionData>>()
    val mContacts = MutableLiveData<List<ContactViewModel>>()
    /**
     * Room entries from loadRecentRoom and the search loads; loadRoomDataList also puts its
     * contact results here, after the rooms.
     */
    val mSelectRoomList = MutableLiveData<List<ForwardableData>>()
    val mSelectContactList = MutableLiveData<List<ForwardableData>>()
    /**
     * Total entry count of both lists, updated only when the size of one of them changes.
     */
    val mSelectableListSize: MediatorLiveData<Int> = MediatorLiveData()
    /**
     * Entries of both lists whose status is SELECTED, rebuilt whenever either list is set.
     */
    val mSelectedList: MediatorLiveData<List<ForwardableData>> = MediatorLiveData()
    /**
     * Null until initServiceId; it gates room conversion and staff presence colours.
     */
    private var mContext: Context? = null
    //record all room data
    val mAllCurrentRoom: MutableSet<LiveConnectRoom?> = mutableSetOf()
    /**
     * Search type for the room query; it also decides when the current room is filtered out of
     * results.
     */
    private val mLoadRoomType = SearchType.CHAT_ROOM.value
    private val mLoadContactType = SearchType.INTERNAL_CONTACT.value
    private var mServiceId: String = ""
    /**
     * Room that room searches leave out; set by initRoomId.
     */
    private var mCurrentRoomId: String = ""
    /**
     * Rebuilt on each room conversion with the eIds of direct-room peers, so contacts that already
     * have a direct room can be dropped.
     */
    var mDirectRoomUserEidList: MutableList<String> = mutableListOf()
    var mKeyword: String = ""

    /**
     * Both mediators are wired at construction, so every later post to the two lists reaches them.
     */
    init {
        initSelectedList()
        initSelectableData()
    }

    private fun initSelectableData() {
        mSelectableListSize.apply {
            // Last sizes seen from each list, captured by the source lambdas below.
            var mRoomCount = 0
            var mContactCount = 0

            val updateSize = {
                value = mRoomCount + mContactCount
            }

            // Example: the room list goes from 0 to 3 entries while contacts hold 2, so the value
            // becomes 5; a later room list of 3 entries changes nothing. If both first lists are
            // empty, the value stays null.
            addSource(mSelectRoomList) { list ->
                val originCount = mRoomCount
                mRoomCount = list.size
                if (originCount != mRoomCount)
                    updateSize()
            }
            addSource(mSelectContactList) { list ->
                val originCount = mContactCount
                mContactCount = list.size
                if (originCount != mContactCount)
                    updateSize()
            }
        }
    }

    private fun initSelectedList() {
        mSelectedList.apply {
            // keep the selected items of both lists
            val updateSelected = {
                value = (mSelectRoomList.value.orEmpty() + mSelectContactList.value.orEmpty()).filter {
                    it.getSelectedStatus() == SelectedStatus.SELECTED
                }
            }
            addSource(mSelectRoomList) { _ ->
                updateSelected()
            }
            addSource(mSelectContactList) { _ ->
                updateSelected()
            }
        }
    }

    /**
     * Load the room list of specific service
     */
    fun loadRoomDataList(keyword: String) {
        // One timestamp serves every query of this load.
        val isoTime = DateUtil.toIso8601(Date())
        CoroutineScope(Dispatchers.Default).launch {
            val returnList: MutableList<ForwardableData> = mutableListOf()
            // An empty keyword chains a room search and then a contact search. The second search
            // is nested in the first callback, so rooms come before contacts in the single list
            // posted to mSelectRoomList. Any other keyword does a single ALL search.
            if (keyword.isEmpty()) {
                querySearchResult(
                    mLoadRoomType,
                    "",
                    isoTime
                ) { roomDataList ->
                    //success callback, roomDataList is the query result
                    returnList.addAll(roomDataList)
                    // Only this path records rooms in mAllCurrentRoom.
                    mAllCurrentRoom.addAll(roomDataList.map { item -> item.getRoom() })
                    querySearchResult(
                        mLoadContactType,
                        keyword,
                        isoTime
                    ) { contactList ->
                        //success callback, contactList is the query result
                        returnList.addAll(contactList)
                        // Nothing is posted unless both callbacks run; querySearchResult never
                        // calls back when the core or its search manager is null.
                        mSelectRoomList.postValue(returnList)
                    }
                }
            } else {
                querySearchResult(
                    SearchType.ALL.value,
                    keyword,
                    isoTime
                ) { queryResultList ->
                    //success callback, queryResultList is the query result
                    returnList.addAll(queryResultList)
                    mSelectRoomList.postValue(returnList)
                }
            }
        }
    }

    /**
     * Runs one workspace search for the service and hands the converted entries to callback, rooms
     * first, then contacts. A failed or empty search still calls back with an empty list, because
     * a null result becomes an empty list.
     */
    private fun querySearchResult(
        type: String,
        keyword: String,
        queryTime: String,
        callback: (List<ForwardableData>) -> Unit
    ) {

        LiveConnectCore.getDefaultInstance()?.searchManager?.getWorkspaceSearchResult(
            mServiceId,
            type,
            keyword,
            queryTime,
            10,
            0,
            false,
            setOf(LiveConnectRoomType.OFFNET, LiveConnectRoomType.VISITOR_OFFNET)
        ) { result, _ ->
            val resultDataList = result?.mapNotNull { it.data }.orEmpty()
            // the room the message comes from is not offered as a target
            val rooms = resultDataList.filterIsInstance<LiveConnectRoom>().filterNot {
                // Only room searches drop the current room; an ALL search can still return it.
                // Example: with mCurrentRoomId "r1", a room search returning r1 and r2 keeps only
                // r2.
                type == mLoadRoomType && it.id == mCurrentRoomId
            }
            val contacts = resultDataList.filterIsInstance<LiveConnectContact>()
            // Conversion needs a coroutine because room conversion suspends; callback therefore
            // runs off the main thread.
            CoroutineScope(Dispatchers.Default).launch {
                val forwardableDataList = mutableListOf<ForwardableData>()
                forwardableDataList.addAll(generateForwardableDataFromRoom(rooms))
                forwardableDataList.addAll(generateForwardableDataFromContact(contacts))
                callback(forwardableDataList)
            }
        }
    }

    /**
     * Maps each contact to a CONTACTS entry with no room. A missing eId becomes an empty id, and
     * the presence colour stays -1 unless the contact is STAFF and a context is set.
     */
    private fun generateForwardableDataFromContact(contacts: List<LiveConnectContact>): MutableList<ForwardableData> {
        return contacts.map {
            var presenceColor = -1
            if (it.provider == LiveConnectContactProviderType.STAFF) {
                mContext?.let { context ->
                    presenceColor = getAvailabilityColor(
                        it.presence,
                        it.staffAvailability
                    )
                }
            }
            ForwardItemData(
                it.eId ?: "",
                getFormattedName(it),
                it.icon,
                SelectedStatus.NONE,
                null,
                presenceColor,
                SourceType.CONTACTS,
                ModeType.LAYOUT_ITEM,
                false,
                it.provider == LiveConnectContactProviderType.STAFF,
                null
            )
        }.toMutableList()
    }

    /**
     * Returns an empty list when no context is set. Otherwise it keeps rooms the user takes part
     * in whose active inquiry is not waiting, and adds one entry per kept room;
     * addForwardDataByRoom skips PSTN inquiry rooms.
     */
    private suspend fun generateForwardableDataFromRoom(rooms: List<LiveConnectRoom>): MutableList<ForwardableData> {
        val roomDataList = mutableListOf<ForwardableData>()
        mContext?.let {
            // Replaced on each call, so it holds only the direct peers of the last room batch.
            mDirectRoomUserEidList = mutableListOf<String>()

            rooms.filter { room ->
                room.isParticipated && room.activeInquiry?.status !in inquiryWaitStatusSet
            }.forEach { room ->
                val prepareData = ConnectionUtils.prepareDataForRecentConnectionParallel(it, room, mServiceId)
                if (prepareData?.room?.type == LiveConnectRoomType.DIRECT) {
                    prepareData.eId?.let { eId -> mDirectRoomUserEidList.add(eId) }
                }
                addForwardDataByRoom(roomDataList, room, prepareData)
            }
        }
        return roomDataList
    }


    /**
     * Load recent chat list of specific service
     */
    fun loadRecentRoom() {
        // Takes at most the first 10 connections that are not OFFNET or VISITOR_OFFNET rooms and
        // have no waiting inquiry; a null mConnections gives an empty list.
        CoroutineScope(Dispatchers.Default).launch {
            val operationList = mConnections.value?.filter { data ->
                data.room?.type != LiveConnectRoomType.OFFNET && data.room?.type != LiveConnectRoomType.VISITOR_OFFNET
                && data.room?.activeInquiry?.status !in inquiryWaitStatusSet
            }?.take(10) ?: kotlin.run { listOf() }

            // Connections without a room add null to the set.
            mAllCurrentRoom.addAll(operationList.map { item ->
                item.room
            })

            val forwardData = mutableListOf<ForwardItemData>()

            for (i in operationList) {
                val room = i.room
                var displayName = ""
                var displayIcon: String? = null

                when (room?.type) {
                    // Inquiry rooms show the visitor's name and avatar; PSTN connections are
                    // skipped, but only after that lookup.
                    LiveConnectRoomType.INQUIRY, LiveConnectRoomType.OMNI_INQUIRY -> {
                        val activeInquiry = deferize { room.activeInquiry }.await()
                        val visitorProfile = activeInquiry?.visitor?.getProfile(false)

                        displayName = getVisitorNameFromVisitorProfile(
                            visitorProfile
                        )

                        displayIcon = visitorProfile?.avatarUri?.toString() ?: ""
                        if (i.isPstn) {
                            continue
                        }
                    }
                    // Direct rooms show the other participant's contact; with no signed-in user or
                    // no other participant, the name stays empty and the icon null.
                    LiveConnectRoomType.DIRECT -> {
                        LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.let { currentUser ->
                            room.participants.find {
                                (it.userEId != currentUser.eId)
                            }?.let { participant ->
                                mServiceId?.let { serviceId ->
                                    val contact = ContactUtils.getContact(serviceId, participant.userEId)
                                    val userName = getUserNameFromContact(contact)
                                    displayName = userName
                                    displayIcon = contact?.icon ?: ""
                                }
                            }
                        }
                    }
                    else -> {
                        // Other rooms use subject and icon; toString on a null value gives the
                        // text "null".
                        displayName = room?.subject.toString()
                        displayIcon = room?.icon.toString()
                    }
                }

                // Rooms without an id add no entry.
                room?.id?.let {
                    forwardData.add(
                        ForwardItemData(
                            it,
                            displayName,
                            displayIcon,
                            SelectedStatus.NONE,
                            room,
                            i.staffAvailabilityColor,
                            SourceType.ROOM,
                            ModeType.LAYOUT_ITEM,
                            i.contactAccessible,
                            false,
                            user = i.users[0]
                        )
                    )
                }
            }
            // Replaces the whole room list, so earlier search results are dropped.
            mSelectRoomList.postValue(forwardData)
        }

    }

    /**
     * Builds one room entry with the same naming rules as loadRecentRoom, taking colour,
     * accessibility and user from prepareData; PSTN inquiry rooms return without adding anything.
     */
    private suspend fun addForwardDataByRoom(
        forwardableData: MutableList<ForwardableData>,
        room: LiveConnectRoom,
        prepareData: ConnectionData?
    ) {
        var displayName = ""
        var displayIcon: String? = null

        when (room.type) {
            LiveConnectRoomType.INQUIRY, LiveConnectRoomType.OMNI_INQUIRY -> {
                val activeInquiry = deferize { room.activeInquiry }.await()
                val visitorProfile = activeInquiry?.visitor?.getProfile(false)

                displayName = getVisitorNameFromVisitorProfile(
                    visitorProfile
                )

                displayIcon = visitorProfile?.avatarUri?.toString() ?: ""

                if (prepareData?.isPstn == true) {
                    return
                }
            }
            LiveConnectRoomType.DIRECT -> {
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.let { currentUser ->
                    room.participants.find {
                        (it.userEId != currentUser.eId)
                    }?.let { participant ->
                        mServiceId?.let { serviceId ->
                            val contact = ContactUtils.getContact(serviceId, participant.userEId)
                            val userName = getUserNameFromContact(contact)
                            displayName = userName
                            displayIcon = contact?.icon ?: ""
                        }
                    }
                }
            }
            else -> {
                displayName = room.subject.toString()
                displayIcon = room.icon.toString()
            }
        }

        forwardableData.add(
            ForwardItemData(
                room.id,
                displayName,
                displayIcon,
                SelectedStatus.NONE,
                room,
                prepareData?.staffAvailabilityColor ?: -1,
                SourceType.ROOM,
                ModeType.LAYOUT_ITEM,
                prepareData?.contactAccessible,
                false,
                user = prepareData?.users?.get(0)
            )
        )
    }

    /**
     * Must run before loading; the context comes from the default core and stays null when there
     * is none.
     */
    fun initServiceId(serviceId: String) {
        mContext = LiveConnectCore.getDefaultInstance()?.context
        mServiceId = serviceId
    }

    fun initRoomId(currentRoomId: String) {
        mCurrentRoomId = currentRoomId
    }
}
