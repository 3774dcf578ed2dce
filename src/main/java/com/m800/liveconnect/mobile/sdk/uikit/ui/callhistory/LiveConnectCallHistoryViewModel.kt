/*
 * Holds the call-history screen's state: a LiveData list of call-log rows, a disk-backed copy of
 * that list, and per-room and per-eId name caches that feed row building. initialize() registers a
 * contact-presence listener and a call-history listener, and release() removes them, so the two
 * calls must be paired. Any history update calls fetchCallLogList(), which starts one fetch job at
 * a time and retries a busy request after a debounce delay. Each history entry is turned into a
 * row by toItemData(), and presence changes recolour matching rows in place. makeCall, showCallLog
 * and isNeedCancelByInquiryStatus resolve the room or inquiry before acting on a row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromSeconds
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDisplayDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryWaitStatusSet
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDisplayInfoForEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNameForEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLiveConnectCallHistoryMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.isMissedCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallLog
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800CallHistoryListener
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.M800MessageImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Log tag taken from the calling class name
private inline val <reified T : Any> T.logTag: String?
    get() = when {
        // For an anonymous object the JVM name looks like "a.b.Outer$listener$1", so the text
        // between the last '.' and the first '$' gives "Outer". This is how log calls inside the
        // listener objects below get the view model's name.
        T::class.java.isAnonymousClass -> T::class.java.name.let {
            it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
        }
        // A companion's simple name would be "Companion", so the enclosing class name is used
        // instead.
        T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
        else -> T::class.java.simpleName
    }

class LiveConnectCallHistoryViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val GET_HISTORY_LIMIT = 30
        /**
         * Cache key under which the last built row list is stored per service name.
         */
        const val KEY_CALL_LOG_LIST = "key_call_log_list"
    }
    /**
     * Resolved once at construction; toItemData resolves the service name again from its own
     * context argument.
     */
    internal val serviceName = getCurrentServiceName(application.applicationContext)
    /**
     * Tracks the running fetch so that overlapping fetch requests are not started.
     */
    private var jobFetchCallLog: Job? = null

    val callLogList = MutableLiveData<List<CallLogListAdapter.ItemData>>()
    /**
     * Empty until the init block finishes reading from disk, and empty if the stored value is not
     * a list.
     */
    var callLogListCache = emptyList<CallLogListAdapter.ItemData>()
        internal set
    /**
     * Keyed by history roomId and consulted before any room load in toItemData; clearCache()
     * empties all three maps.
     */
    internal val roomCache = LinkedHashMap<String, LiveConnectRoom>()
    private val roomTitleCache = LinkedHashMap<String, String>()
    private val eIdNameCache = LinkedHashMap<String, String>()

    private val contactPresenceListener = object : LiveConnectContactListener {
        override fun onNewContact() {}
        override fun onProfileChange(contact: M800Contact) {}
        override fun onDeleteContacts(eIds: List<String>) {}
        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            staffAvailability: LiveConnectStaffAvailability?
        ) {
            // Presence is the only contact event that changes a row, and only its availability
            // colour.
            updateContactPresence(eId, presence, staffAvailability)
        }
        override fun onStatusChanged(eId: String, staffStatus: LiveConnectStaffStatus) {}
    }

    private val callHistoryListener = object : M800CallHistoryListener {
        override fun onCallHistoryUpdated() {
            getLogger().i("LC#$logTag", "onCallHistoryUpdated")
            // Every update triggers a full refetch, which is subject to the debounce logic in
            // fetchCallLogList.
            fetchCallLogList()
        }
    }

    private var debounceJob: Job? = null
    /**
     * Delay in milliseconds before retrying a fetch that arrived while another was running.
     */
    internal val DEBOUNCE_DURATION = 2000L

    init {
        // Runs on IO so that reading the parcel cache does not block construction.
        viewModelScope.launch(Dispatchers.IO) {
            callLogListCache = LiveConnectCacheManager.getParcelableList(
                serviceName,
                KEY_CALL_LOG_LIST,
                CallLogListAdapter.ItemData::class.java.classLoader
            ) as? List<CallLogListAdapter.ItemData> ?: emptyList()
        }
    }

    /**
     * Does nothing beyond logging if the core is not yet created, so no updates arrive until a
     * later successful call.
     */
    fun initialize() {
        val core = LiveConnectCore.getDefaultInstance()
        if (core == null) {
            getLogger().e("LC#$logTag", "initialize, got null LiveConnectCore!!")
            return
        }
        core.contactManager.registerListener(contactPresenceListener)
        core.roomManager.registerCallHistoryListener(callHistoryListener)
    }

    fun release() {
        val core = LiveConnectCore.getDefaultInstance()
        if (core == null) {
            getLogger().e("LC#$logTag", "release, got null LiveConnectCore!!")
            return
        }
        core.contactManager.unregisterListener(contactPresenceListener)
        core.roomManager.unRegisterCallHistoryListener(callHistoryListener)

    }

    fun fetchCallLogList() {
        // When a fetch is busy, any pending retry is cancelled and a new one is scheduled. A burst
        // of requests therefore collapses into one retry 2000 ms after the last one, and the retry
        // checks again whether the job is still busy.
        if (jobFetchCallLog?.isActive == true) {
            getLogger().w("LC#$logTag", "jobFetchCallLog is already running")
            debounceJob?.cancel()
            debounceJob = viewModelScope.launch(Dispatchers.IO) {
                delay(DEBOUNCE_DURATION)
                fetchCallLogList()
            }
            return
        }

        // Logs any uncaught failure of the fetch job instead of letting it propagate.
        val handler = CoroutineExceptionHandler { _, e ->
            getLogger().e("LC#$logTag", "fetchCallLogList error : $e")
        }
        val core = LiveConnectCore.getDefaultInstance()
        val conversationManager = core?.converstationManager
        if (conversationManager == null) {
            getLogger().e("LC#$logTag", "fetchCallLogList, can't get conversation manager")
            return
        }
        val myEid = getMyEid()
        if (myEid == null) {
            getLogger().e("LC#$logTag", "fetchCallLogList, can't get my eId")
            return
        }
        // The new scope has no dispatcher, so the job runs on Dispatchers.Default, and its Job is
        // independent of viewModelScope.
        jobFetchCallLog = CoroutineScope(handler).launch {
            FetchCallLogListCoroutine(conversationManager, myEid, this@LiveConnectCallHistoryViewModel).run()
        }
    }

    /**
     * Splits the room id on "@" and returns true when any segment equals the CONFERENCE type value
     * written as a string.
     */
    private fun isConferenceRoomByRoomId(roomId: String) = roomId
        .split("@")
        .findLast { it == M800RoomType.CONFERENCE.value.toString() }
        .isNullOrEmpty().not()

    internal fun clearCache() {
        roomCache.clear()
        roomTitleCache.clear()
        eIdNameCache.clear()
    }

    internal suspend fun toItemData(context: Context, history: M800History): CallLogListAdapter.ItemData? {
        if (history !is M800CallHistory) {
            return null
        }

        val myEid = getMyEid()

        val fromEid = history.fromUser?.eId
        val contactEid = if (fromEid == myEid) history.toUser?.let { it.eId ?: "" } ?: "" else fromEid ?: ""
        val serviceName = getCurrentServiceName(context)
        // A cache miss loads the room through loadRoomForCallHistory, and room can still be null
        // afterwards.
        val room = roomCache[history.roomId] ?: deferize<LiveConnectRoom?> {
            loadRoomForCallHistory(this, serviceName, history, this@LiveConnectCallHistoryViewModel)
        }.await()
        // A call counts as offnet either by its call type or when it ended by call forwarding.
        val offnet = history.callType == "offnet" || history.byeReason == "CALL_FORWARD"

        val isVideo = history.mediaType == M800Message.CallInfo.CallInfoMediaType.Video.value

        val contact: M800Contact? = ContactUtils.getContact(serviceName, contactEid)

        // Name fallback order: the contact's formatted name, then the title of a non-dummy room,
        // cached per room id, or else the eId name, cached per eId. After that comes the display
        // name from the eId's display info, which is also stored as the room's title, and finally
        // "".
        val name = contact?.let { it.getFormattedName() }
            ?: if (room != null && !room.isDummy) {
                roomTitleCache[room.id] ?: getRoomTitle(context, room)?.also { roomTitleCache[room.id] = it }
            } else {
                eIdNameCache.getOrPut(contactEid) { getNameForEid(contactEid) }

            }
            ?: getDisplayInfoForEid(contactEid)?.displayName?.also { displayName ->
                room?.id?.let { roomTitleCache[it] = displayName }
            }
            ?: ""

        val firstName = contact?.firstName ?: ""
        val lastName = contact?.lastName ?: ""
        val icon = contact?.icon
        // With no room, the call is treated as an inquiry call.
        val roomType = room?.type ?: M800RoomType.INQUIRY
        val isOutgoing = when (roomType) {
            M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
                val fromIsStaff =
                    history.fromUser?.eId?.let { eId -> getDisplayInfoForEid(eId)?.isStaff } == true
                fromEid == myEid || (history.toUser?.eId != myEid && fromIsStaff)
            }
            else -> fromEid == myEid
        }
        val isConferenceCall = isConferenceRoomByRoomId(history.roomId)

        // Only offnet, SMS inbox, inquiry and visitor-offnet rooms show the call icon.
        val shouldShowCallIcon = when (roomType) {
            M800RoomType.OFFNET, M800RoomType.SMS_INBOX,
            M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY,
            M800RoomType.VISITOR_OFFNET -> true
            else -> false
        }

        val messageImpl = M800MessageImpl(history, contactEid)
        val callInfo = messageImpl.callInfo
        // A missing call info or duration is formatted as zero seconds.
        val duration = getFormattedDurationFromSeconds(callInfo?.callDuration?.toLong() ?: 0)
        val callLogMessage = callInfo?.getLiveConnectCallHistoryMessage(context, duration, isOutgoing)
        // The row is flagged as an alert when the message colour matches the alert colour.
        val isMessageTypeAlert = callLogMessage?.messageColor == CustomManager.getColorAlert()
        val availabilityColor = getAvailabilityColor(
            contact?.presence,
            contact?.staffAvailability
        )

        return CallLogListAdapter.ItemData(
            history.id,
            history,
            isOutgoing,
            offnet,
            isVideo,
            if (isConferenceCall)
                context.resources.getString(R.string.lc_common_text_Conference_Call)
            else name,
            firstName,
            lastName,
            icon,
            shouldShowCallIcon,
            callLogMessage?.message ?: "",
            isMessageTypeAlert,
            getDisplayDateString(context, history.callTime.time),
            isMissedCall(history, isOutgoing),
            roomType.value,
            history.inquiryId,
            availabilityColor,
            contactEid,
            contact?.staffStatus,
        )
    }

    fun makeCall(context: Context, data: CallLogListAdapter.ItemData, isAll: Boolean) {
        // The room is looked up by the history's roomId. The call is only started, on IO, when a
        // room comes back, and otherwise an error is logged.
        RoomRepository.getRoom(serviceName, data.callHistory.roomId, false) { room, _ ->
             if (room == null || viewModelScope.launch(Dispatchers.IO) {
                 makeCallFromCallHistory(context, data, room, isAll)
            } == null) {
                 getLogger().e("LC#$logTag", "makeCall, can't get room")
            }
        }
    }

    fun showCallLog(context: Context, data: CallLogListAdapter.ItemData) {
        // Without my eId nothing is shown; the message is built from my side of the call.
        val myEid = getMyEid() ?: return
        val lcMsg = M800MessageImpl(data.callHistory, myEid)
        RoomRepository.getRoom(serviceName, data.callHistory.roomId, false) { room, error ->
            if (error != null) {
                getLogger().errorException("LC#$logTag", "showCallLog, getRoom error", error)
            }

            if (room != null) {
                // The other party's eId is chosen by call direction: toUser for outgoing calls and
                // fromUser for incoming ones.
                val eId = if (data.isOutgoing) data.callHistory.toUser?.eId
                else data.callHistory.fromUser?.eId
                showCallLog(
                    CallChatMessage(lcMsg, ChatModuleManagerImpl(context)),
                    room, data.name, eId, data.inquiryId
                )
            } else {
                getLogger().e("LC#$logTag", "showCallLog, can't get room")
            }
        }
    }

    /**
     * make call to inquiry by Audio or Video will check inquiry status first,
     * @return isNeedCancel to check call need cancel , true is need , otherwise false
     */
    internal suspend fun isNeedCancelByInquiryStatus(context: Context,inquiryId: String?): Boolean{
        // Returns false (go ahead with the call) when there is no inquiry id or the inquiry cannot
        // be found.
        inquiryId ?: return false
        val inquiry = getInquiryById(inquiryId)
        if (inquiry == null) {
            getLogger().i("LC#$logTag", "isNeedCancelByInquiryStatus, inquiry is null")
            return false
        }

        val inquiryStatus = inquiry.status
        getLogger().i("LC#$logTag", "isNeedCancelByInquiryStatus, inquiryStatus=$inquiryStatus")
        when (inquiryStatus) {
            LiveConnectInquiryStatus.CLOSED -> {
                // The dialog needs the main thread, and a closed inquiry always cancels the call.
                withContext(Dispatchers.Main) {
                    InquiryClosedDialog(context).show()
                }
                return true
            }
            LiveConnectInquiryStatus.MISSED,
            in getInquiryWaitStatusSet() -> {
                // For missed or waiting inquiries, the decision comes from pokeInquiryForCancel.
                return deferize {
                    pokeInquiryForCancel(this, inquiry, this@LiveConnectCallHistoryViewModel, context)
                }.await()
            }
            else -> return false
        }
    }

    /**
     * Each row is copied so the posted list holds new objects, and only rows whose eid matches get
     * the new colour. Nothing is posted when no row matches. postValue allows the listener to run
     * on any thread. callLogListCache is not changed here.
     */
    private fun updateContactPresence(eId: String, presence: M800ContactPresence, availability: LiveConnectStaffAvailability?) {
        val availabilityColor = getAvailabilityColor(presence, availability)
        var isUpdated = false
        val cache = mutableListOf<CallLogListAdapter.ItemData>()
        callLogList.value?.forEach {
            val itemData = it.copy()
            if (eId == it.eid) {
                itemData.availabilityColor = availabilityColor
                isUpdated = true
            }
            cache.add(itemData)
        }
        if (isUpdated) {
            callLogList.postValue(cache)
        }
    }
}
