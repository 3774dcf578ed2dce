package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug.CallDebugViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.core.internal.conversation.LiveConnectConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectConferenceEvent
import com.m800.sdk.core.internal.room.LiveConnectConferenceEventListener
import com.m800.sdk.core.internal.room.LiveConnectConferenceNotificationListener
import com.m800.sdk.core.internal.room.LiveConnectConferenceUser
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.internal.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomDeleteReason
import com.m800.sdk.core.internal.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Screen-level state for one conference call. It merges call-session state, room events and
 * conference notifications into LiveData and pushes UI updates to weakly held
 * ConferenceCallViewUIListener instances.
 */
class ConferenceCallViewModel(application: Application) : BaseCallViewModel(application) {

    val conferenceInfo = MutableLiveData<LiveConnectConferenceInfo>()
    private val conferenceInfoError = MutableLiveData(false)
    val participants = MutableLiveData<List<LiveConnectConferenceParticipant>>()

    private val isRecorded = MutableLiveData<Boolean>()
    private val recordingErrorEventAction =
        MutableLiveData<M800CallSession.M800CallRecordingEventAction?>()

    val isMute = MutableLiveData<Boolean>()

    private var focusParticipant: MutableLiveData<LiveConnectConferenceParticipant?> =
        MutableLiveData()
    private var jobFetchConferenceDetail: Job? = null

    /**
     * Callout only
     */
    private val _conferenceRejectEventAction = MutableSharedFlow<M800CallSession.M800CallConferenceCallOutRejectEventAction>()
    val conferenceRejectEventAction = _conferenceRejectEventAction.asSharedFlow()

    private val context: Context = getApplication<Application>().applicationContext

    /**
     * Only onTerminatedInquiry does anything; every other inquiry callback is deliberately a
     * no-op.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {

        }

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {

        }

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {

        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {

        }

        override fun onPendingInquiry(inquiry: BaseInquiry) {

        }

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {

        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {

        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {

        }

        override fun onStaffRemoved(inquiry: BaseInquiry) {

        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {

        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {

        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {

        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {

        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {

        }

        override fun onTakeOver(inquiry: BaseInquiry) {

        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
            // The inquiry is replaced only when it is the one attached to the current call, so
            // terminations of unrelated inquiries leave the call info untouched.
            if (currentCallInfo?.inquiry?.id == inquiry.id) {
                currentCallInfo?.inquiry = inquiry
            }
        }

        override fun onSuggestReplyProcessing(inquiryId: String) {

        }

        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {

        }

        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {

        }

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {

        }
    }

    private val callSessionControlListener =
        object : M800CallSession.M800ControlListener {
            override fun onStateChange(
                session: CinnoxCallSession,
                state: CinnoxCallSession.State
            ) {
                // This smart-casts the session for the rest of the callback and throws
                // ClassCastException if any other CinnoxCallSession implementation arrives.
                session as M800CallSession

                when (state) {
                    CinnoxCallSession.State.TERMINATED -> {
                        // The call id is taken from the field, not from the session argument, and
                        // is stored before the state is posted below, so observers reacting to
                        // TERMINATED can already read it.
                        mLastCallId = callSession?.callInfo?.callId
                        showConferenceTerminateDialog(session.callInfo.terminatedReason)
                        mCallDebugViewModel?.callTerminated?.postValue(true)
                    }

                    CinnoxCallSession.State.ESTABLISHED -> {
                        mCallDebugViewModel?.setupCallId(session.callInfo.callId)
                    }
                    CinnoxCallSession.State.DESTROYED -> {
                        onConferenceEnd()
                    }

                    CinnoxCallSession.State.TALKING -> {
                        getLogger().i(
                            logTag(),
                            "currentJoinStatus: ${LiveConnectCallController().joinConfStatus}"
                        )
                        // Entering TALKING re-evaluates focus with presenter preference, using an
                        // empty list when participants have not loaded yet.
                        checkFocusParticipant(participants.value ?: emptyList(), true)
                        checkNeedAutoSetMuteCamera(state)
                    }
                    else -> {}
                }
                // This is posted for every state, including those the when ignores, and only after
                // the state-specific handling above has run.
                mCurrentCallState.postValue(state)
                mCallDebugViewModel?.addCallState(state.toString())
            }

            override fun onSpeakerStatusChanged(status: Boolean) {

            }

            override fun onRecordingChanged(session: M800CallSession, isRecording: Boolean) {
                getLogger().i(logTag(), "onRecordingChanged")
                updateRecordingState(isRecording)
            }

            override fun onRecordingError(
                session: M800CallSession,
                callRecordingEventAction: M800CallSession.M800CallRecordingEventAction,
            ) {
                getLogger().i(logTag(), "onRecordingError")
                setRecordErrorAction(callRecordingEventAction)
            }

            override fun onConferenceCallOutReject(callSession: M800CallSession, event: M800CallSession.M800CallConferenceCallOutRejectEventAction) {
                // emit is a suspend call, so it needs a coroutine. With the default
                // MutableSharedFlow (no replay), a reject event emitted while nobody collects is
                // dropped.
                viewModelScope.launch {
                    _conferenceRejectEventAction.emit(event)
                }
            }

            override fun onHoldFinish(callSession: M800CallSession) {

            }

            override fun onUnHoldFinish(callSession: M800CallSession) {

            }
        }

    private val roomListener = object: LiveConnectRoomsListener {
        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            // Events for other rooms are ignored. A room counts as ours if it matches either the
            // conference room or the original room; see isMyRoom.
            if (!isMyRoom(roomId)) {
                return
            }

            getLogger().i(logTag(), "onJoined, size=${eventAction.userList?.size}")
            var isNotifyUpdate = false
            eventAction.userList?.forEach {
                updateParticipantJoinStatus(it.eId, LiveConnectParticipantJoinStatus.JOINED)
                // A joined user not yet in the list means local data is stale, so the full list is
                // reloaded from the original room once, after all statuses are updated.
                if (participants.value?.find { p -> p.eId == it.eId } == null) {
                    isNotifyUpdate = true
                }
            }
            if (isNotifyUpdate) {
                loadParticipants(conferenceInfo.value?.originalRoomId)
            }
        }

        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (!isMyRoom(roomId)) {
                return
            }

            getLogger().i(logTag(), "onInvited, size=${eventAction.userList?.size}")
            eventAction.userList?.forEach {
                updateParticipantJoinStatus(it.eId, LiveConnectParticipantJoinStatus.INVITED)
            }
        }

        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (!isMyRoom(roomId)) {
                return
            }

            getLogger().i(logTag(), "participants onLeave, size=${eventAction.userList?.size}")

            getLogger().i(logTag(), "onLeave, eventAction: ${eventAction}")
            eventAction.userList?.forEach {
                // Only SELF (becomes LEAVE) and KICK (becomes BLOCK) change the status; any other
                // delete reason leaves the participant as it was.
                when (eventAction.deleteReason) {
                    LiveConnectRoomDeleteReason.SELF -> {
                        updateParticipantJoinStatus(
                            it.eId,
                            LiveConnectParticipantJoinStatus.LEAVE
                        )
                    }

                    LiveConnectRoomDeleteReason.KICK -> {
                        updateParticipantJoinStatus(
                            it.eId,
                            LiveConnectParticipantJoinStatus.BLOCK
                        )
                    }

                    else -> {}
                }

            }

        }

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (isMyRoom(roomId)) {
                getLogger().i(logTag(), "onRoomRoleChange, eventAction: ${eventAction}")
                eventAction.userList?.forEach {
                    // Users without a roomRole in the event keep their current role.
                    it.roomRole?.apply {
                        updateParticipantRole(it.eId, this)
                    }

                }
            }

        }

        override fun onRoomTyping(roomId: String, eid: String) {

        }

        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {

        }

        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

        }

        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

        }

        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {

        }
    }

    /**
     * Decides from one conference user whether the room owner's mute or monitor flags apply to
     * this device. Here `eid` is the conference info's eid, brought into scope by apply. Nothing
     * happens before conferenceInfo is set.
     */
    private fun checkSelfMuteByConfParticipant(user: LiveConnectConferenceUser) {
        conferenceInfo.value?.apply {
            val isRoomOwner =
                user.roomRole == LiveConnectParticipantRole.OWNER && user.eId == eid
            val isRoomCoHost =
                ((user.roomRole == LiveConnectParticipantRole.CO_HOST) ||
                        (user.roomRole == LiveConnectParticipantRole.MODERATOR)) && user.eId == eid
            // This counts as "mine" only once the conference has actually started (startConfTime >
            // 0). A missing M800CallInfo counts as 0, i.e. not started.
            val isMine = (user.eId == eid) && ((callSession?.callInfo as? M800CallInfo)?.startConfTime ?: 0) > 0
            // Another user who is both muted and monitored is treated as a mute-all by the host.
            val isOtherBeMutedByAll =  user.eId != eid && user.isMute == true && user.isMonitor == true
            if (isMine || isRoomOwner || isRoomCoHost || isOtherBeMutedByAll) {
                controller?.conferenceMuteByRoomOwner = user.isMute ?: false
                controller?.conferenceMoniteredByRoomOwner = user.isMonitor ?: false
            }
            if (isMine) {
                controller?.conferenceMuteEvent = if (user.isMute == true)
                    LiveConnectCallController.ConferenceMuteEvent.USER else LiveConnectCallController.ConferenceMuteEvent.NONE
            } else if (isOtherBeMutedByAll) {
                controller?.conferenceMuteEvent = LiveConnectCallController.ConferenceMuteEvent.MONITOR_ALL
            } else {
                controller?.conferenceMuteEvent = LiveConnectCallController.ConferenceMuteEvent.NONE
            }
            // canUnMute overrides everything above, so the final mute event is NONE whenever
            // un-muting is allowed.
            if (controller?.canUnMute == true) {
                controller?.conferenceMuteEvent = LiveConnectCallController.ConferenceMuteEvent.NONE
            }
        }
    }

    private fun isMyRoom(roomId: String?): Boolean {
        // A null roomId matches only when the compared id is also null.
        return roomId == conferenceInfo.value?.conferenceRoomId || roomId == conferenceInfo.value?.originalRoomId
    }

    private val conferenceNotificationListener = object : LiveConnectConferenceNotificationListener {
        override fun onMuteStatusChange(
            roomId: String,
            event: LiveConnectConferenceEvent
        ) {
            if (!isMyRoom(roomId)) {
                return
            }

            getLogger().i(logTag(), "onMuteStatusChange, size=${event.userList?.size}")

            // The current list is mutated in place and then posted again as the same reference.
            // Observers comparing by identity will not see a change.
            val curList = participants.value
            event.userList?.forEach {
                getLogger().d(logTag(), "onMuteStatusChange, eId=${it.eId}, mute=${it.isMute}")
                CallLogUtils.sendUICallLog(
                    getLogger(),
                    currentCallSession?.callInfo?.callId,
                    conferenceInfo.value?.conferenceId,
                    CallLogUtils.CallLogState.REMOTE_MUTE,
                    "{${it.eId}}, Video/Screen: ${it.isMute}"
                )
                // An eId not in the list gets no mic update but is still checked against the local
                // mute rules below.
                curList?.find { p -> p.eId == it.eId }?.apply {
                    micState = if (it.isMute == true) MicState.MUTE else MicState.ON
                }
                checkSelfMuteByConfParticipant(it)
            }

            participants.postValue(curList)

        }

        override fun onSpeak(roomId: String, event: LiveConnectConferenceEvent) {

        }

        override fun onVideoEvent(
            roomId: String,
            eId: String,
            type: LiveConnectVideoType?,
            enable: Boolean
        ) {

        }

        override fun onWebLinkChange(roomId: String, info: LiveConnectConferenceWebLinkInfo) {

        }
    }

    /**
     * Conference events reuse the room listener's handling, so both sources update participants
     * identically.
     */
    private val conferenceEventListener = object : LiveConnectConferenceEventListener {
        override fun onJoined(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onJoined(roomId, roomEvent)
        }

        override fun onInvited(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onInvited(roomId, roomEvent)
        }

        override fun onNotifyInvited(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onNotifyInvited(roomId, roomEvent)
        }

        override fun onRoomDeleted(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onRoomDeleted(roomId, roomEvent)
        }

        override fun onLeave(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onLeave(roomId, roomEvent)
            val ouEid = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId
            // Stop listening once the current user has left the room
            if (roomEvent.userList?.find { it.eId == ouEid } != null) {
                // Unsubscribes only when the departing users include the logged-in user. Other
                // users leaving keep the subscription alive.
                LiveConnectCore.defaultInstance?.roomManager?.unsubscribeConferenceEvent(roomId, this)
            }
        }

        override fun onRoomInfoUpdated(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onRoomInfoUpdated(roomId, roomEvent)
        }

        override fun onRoomRoleChange(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onRoomRoleChange(roomId, roomEvent)
        }
    }

    private fun onConferenceEnd() {
        // The focus eid is cleared only while the alert has not finished; a missing controller
        // skips this.
        if (controller?.alertFinished == false) {
            mLiveConnectCallController?.callFocusEid = ""
        }
    }

    private fun showConferenceTerminateDialog(callTerminatedReason: M800CallInfo.CallTerminatedReason?) {
        return
    }

    /**
     * Maps call state to the UI enter phase, e.g. QUEUED becomes CONNECTING and ESTABLISHED
     * becomes TALKING. Unknown states and null also become CONNECTING, so the result is never
     * actually null.
     */
    private fun convertEnterConferenceIn(it: CinnoxCallSession.State?): ConferenceEnterType? {
        return when (it) {
            CinnoxCallSession.State.NULL,
            CinnoxCallSession.State.INITIATING,
            CinnoxCallSession.State.QUEUED,
            -> ConferenceEnterType.CONNECTING

            CinnoxCallSession.State.ALERTING
            -> ConferenceEnterType.ALERTING

            CinnoxCallSession.State.ESTABLISHED,
            CinnoxCallSession.State.TALKING,
            -> ConferenceEnterType.TALKING

            CinnoxCallSession.State.TERMINATING,
            CinnoxCallSession.State.TERMINATED
            -> ConferenceEnterType.ENDING

            else -> ConferenceEnterType.CONNECTING
        }
    }

    /**
     * Weak references keep views from being retained by the ViewModel. The copy-on-write list lets
     * notification loops iterate while listeners are added or removed.
     */
    private val conferenceCallViewStateListeners =
        CopyOnWriteArrayList<WeakReference<ConferenceCallViewUIListener>>()

    private var callSession: M800CallSession? = null

    private var mCallDebugViewModel: CallDebugViewModel? = null

    private var originalRoom: LiveConnectRoom? = null


    interface ConferenceCallViewUIListener {

        fun uiUpdateJoinStatus(status: CallViewState.JoinConfStatus?)
        fun uiUpdateJoinStatus(
            participant: LiveConnectConferenceParticipant,
            status: LiveConnectParticipantJoinStatus?
        )

        fun uiUpdateFocusParticipant(participant: LiveConnectConferenceParticipant?)
        fun uiUpdateParticipant(participants: List<LiveConnectConferenceParticipant>?)

        fun uiUpdateRecordError(action: M800CallSession.M800CallRecordingEventAction?)
        fun uiUpdateRecording(isRecording: Boolean?)

    }

    fun getCallSid(): String? {
        return callSession?.callInfo?.callId
    }

    val currentCallInfo: LiveConnectCallInfo?
        get() = mLiveConnectCallController?.getCurrentCallInfo()

    /**
     *  LiveData
     */

    fun setConferenceInfo(conferenceInfo: LiveConnectConferenceInfo) {
        this.conferenceInfo.postValue(conferenceInfo)
    }

    fun setParticipants(allParticipants: List<LiveConnectConferenceParticipant>) {
        this.participants.postValue(allParticipants)
    }

    /**
     * Returns the current in-memory snapshot (empty if not loaded); no lookup by roomId is made.
     */
    suspend fun getRoomParticipants(roomId: String?): List<LiveConnectConferenceParticipant> =
        withContext(Dispatchers.IO) {
            return@withContext participants.value ?: listOf()
        }

    /**
     * Fills a blank avatar or name from the matching alt user; if several match, the last one
     * wins. This mutates the participant objects held in `participants`.
     */
    fun getUIUpdatedConferenceParticipants(isAltEnable: Boolean = false): List<LiveConnectConferenceParticipant> {
        val participantList = getFilterConferenceParticipant()?.onEach { participant ->
            val altUser = altUsers?.findLast { altUser -> altUser.eid == participant.eId }
            if (participant.avatar.isNullOrEmpty()) {
                participant.avatar = altUser?.avatar ?: ""
            }
            if (participant.displayName.isNullOrEmpty()) {
                participant.displayName = altUser?.name ?: ""
            }
            // When alt is enabled and no alt user matched, a still-empty name falls back to the
            // local user's own alt name.
            if(isAltEnable && participant.displayName.isEmpty()){
                if (altUser == null) {
                    participant.displayName = AltResourceManager.getMyAltData()?.name ?: ""
                }
            }

        } ?: listOf()

        return participantList
    }

    private var isNeedShowStartRecordToast = false
    private var needToRefreshParticipantData = MutableLiveData<Boolean>()
    private var currentFocusEid: String? = null
    private var debounceJob: Job? = null

    private val DEBOUNCE_DURATION: Long = 2000L

    internal fun checkFocusParticipant(
        participantList: List<LiveConnectConferenceParticipant>,
        focusOnPresenterIfExists: Boolean
    ) {
        // Focus is kept on the current participant only while they are unmuted and the prioritized
        // candidate has no video. Otherwise focus always moves to the prioritized participant,
        // even if that is the same person.
        val focusOne = participantList.firstOrNull {
            it.eId == currentFocusEid
        }
        val prioritizeParticipant = getPrioritizeParticipant(
            participantList = participantList,
            focusEid = focusOne?.eId,
            currentSpeakingParticipantEid = speakingParticipantEid
        )

        // If the focused participant is muted in this branch, nothing changes and focus stays
        // where it is.
        if (focusOne != null && prioritizeParticipant.videoStatus == LiveConnectVideoEventType.NONE) {
            if (focusOne.micState == MicState.ON) {
                if (prioritizeParticipant.eId == focusOne.eId) return
                currentFocusEid = prioritizeParticipant.eId
                focusParticipant.postValue(prioritizeParticipant)
                currentFocusEid = prioritizeParticipant.eId
            }
        } else {
            currentFocusEid = prioritizeParticipant.eId
            focusParticipant.postValue(prioritizeParticipant)
        }
    }

    /**
     * Get
     */
    fun getLiveConferenceParticipants(): LiveData<List<LiveConnectConferenceParticipant>> {
        return participants
    }

    /**
     * Hides joined participants that have no display name yet. Invited or left ones are always
     * kept so their status can be shown.
     */
    fun getFilterConferenceParticipant(): List<LiveConnectConferenceParticipant>? {
        return participants.value?.filter { participant ->
            participant.displayName.isNotEmpty() || participant.joinStatus != LiveConnectParticipantJoinStatus.JOINED
        }
    }

    val allConferenceParticipants: List<LiveConnectConferenceParticipant>
        get() = participants.value?.filter {
            it.videoStatus != LiveConnectVideoEventType.NONE
        } ?: listOf()

    val joinedConfParticipant: List<LiveConnectConferenceParticipant>
        get() = participants.value?.filter {
            it.joinStatus == LiveConnectParticipantJoinStatus.JOINED
        } ?: listOf()

    private var _VideoControlViewModel: VideoControlViewModel? = null

    val videoControlViewModel
        get() = _VideoControlViewModel

    /**
     * Registering the same instance twice is a no-op, since identity is compared. At most one
     * cleared reference is purged per call: the last one found.
     */
    fun addConferenceCallViewListener(conferenceCallViewUIListener: ConferenceCallViewUIListener?) {
        if (conferenceCallViewUIListener == null) {
            return
        }

        synchronized(conferenceCallViewStateListeners) {
            var purgeReference: WeakReference<ConferenceCallViewUIListener>? = null

            for (listener in conferenceCallViewStateListeners) {
                if (listener.get() === conferenceCallViewUIListener) {
                    return
                }

                if (listener.get() == null) {
                    purgeReference = listener
                }
            }

            purgeReference?.let { conferenceCallViewStateListeners.remove(purgeReference) }

            conferenceCallViewStateListeners.add(WeakReference(conferenceCallViewUIListener))
        }
    }

    fun removeConferenceCallViewListener(conferenceCallViewUIListener: ConferenceCallViewUIListener?) {
        if (conferenceCallViewUIListener == null) {
            return
        }

        synchronized(conferenceCallViewStateListeners) {
            var purgeReference: WeakReference<ConferenceCallViewUIListener>? = null

            for (listener in conferenceCallViewStateListeners) {
                if (listener.get() === conferenceCallViewUIListener) {
                    purgeReference = listener
                    break
                }
            }

            if (purgeReference != null) {
                conferenceCallViewStateListeners.remove(purgeReference)
            }
        }
    }

    private fun checkNeedAutoSetMuteCamera(callState: CinnoxCallSession.State?) {
    }

    /**
     *  Notification updated
     */

    private fun setRecordErrorAction(value: M800CallSession.M800CallRecordingEventAction?) {
        recordingErrorEventAction.postValue(value)
        uiUpdateRecordError(value)
    }

    private fun updateRecordingState(value: Boolean?) {
        isRecorded.postValue(value)
        uiUpdateRecording(value)
    }

    /**
     *  Event updated
     */

    fun updateJoinConfTypes(state: CallViewState.JoinConfStatus?) {
        uiUpdateJoinStatus(state)
    }

    fun setLiveOriginalRoom(room: LiveConnectRoom) {
        this.originalRoom = room
    }

    fun getLiveOriginalRoom(): LiveConnectRoom? {
        return originalRoom
    }

    fun uiUpdateJoinStatus(status: CallViewState.JoinConfStatus?) {
        // Cleared references are dropped before each dispatch, so only live listeners are called.
        conferenceCallViewStateListeners.clearNullReference().iterator().forEach {
            val callStatus = convertEnterConferenceIn(controller?.callState) ?: status?.toConferenceEnterType()
            getLogger().d(logTag(), "uiUpdateJoinStatus, callStatus: $callStatus, status: ${status}")
            it.uiUpdateJoinStatus(status)
        }
    }

    fun uiUpdateLeaveConfState(conferenceLeaveType: ConferenceLeaveType? = ConferenceLeaveType.NONE) {
    }

    fun uiUpdateRecording(isRecording: Boolean?) {
        var updated = isRecording
        if (isNeedShowStartRecordToast && isRecording == true) {
            isNeedShowStartRecordToast = false
        }

        conferenceCallViewStateListeners.clearNullReference().iterator().forEach {
            it.uiUpdateRecording(updated)
        }
    }

    fun uiUpdateRecordError(errorEventAction: M800CallSession.M800CallRecordingEventAction?) {
        conferenceCallViewStateListeners.clearNullReference().iterator().forEach {
            it.uiUpdateRecordError(errorEventAction)
        }
    }

    private fun uiUpdateJoinStatus(
        participant: LiveConnectConferenceParticipant,
        status: LiveConnectParticipantJoinStatus?
    ) {
        conferenceCallViewStateListeners.clearNullReference().iterator().forEach {
            it.uiUpdateJoinStatus(participant, status)
        }
    }

    fun uiUpdateFocusParticipant(focusParticipant: LiveConnectConferenceParticipant?) {
        conferenceCallViewStateListeners.clearNullReference().iterator().forEach {
            it.uiUpdateFocusParticipant(focusParticipant)
        }
    }

    fun uiUpdateImmutableParticipant(participant: List<LiveConnectConferenceParticipant>?) {
        conferenceCallViewStateListeners.clearNullReference().iterator().forEach {
            it.uiUpdateParticipant(participant)
        }
    }

    fun uiUpdateParticipant(participants: List<LiveConnectConferenceParticipant>? = this.participants.value) {
        // Cloning and display-name rules run on IO, then listeners are called on Main. The list is
        // captured at call time, so later changes do not reach this update.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            val cloneParticipants = participants?.clone()?.withDisplayNameRules()
            CoroutineScope(Dispatchers.Main).launch {
                conferenceCallViewStateListeners.clearNullReference().iterator()
                    .forEach {
                        it.uiUpdateParticipant(
                            participants = cloneParticipants
                        )
                    }
            }
        }
    }

    fun getInquiry(): BaseInquiry? {
        return currentCallInfo?.inquiry
    }

    val currentCallSession: M800CallSession?
        get() = mLiveConnectCallController?.getCurrentCallSession()

    /**
     * Builds a new view for the participant with the given eId and adds it full-size to the
     * existing view's parent. It is attached only if that parent is a FrameLayout.
     */
    fun updateRemoteVideoView(videoViewControl: VideoViewControl?, eId: String?) {
        participants.value?.let {
            VideoViewControl(context).apply {
                dataParticipant = it.find { participant -> participant.eId == eId }
            }
        }?.let {
            videoViewControl?.eId = it.eId
            videoViewControl?.dataParticipant = it.dataParticipant
            if(videoViewControl?.parent != null){
                ((videoViewControl.parent) as? FrameLayout)?.addView(
                    it,FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    fun updateParticipantJoinStatus(
        eid: String?,
        joinStatus: LiveConnectParticipantJoinStatus
    ) {
        viewModelScope.launch {
            // The change is applied to a clone, and the list is posted only when the eid is found.
            // An unknown eid changes nothing and notifies no one.
            val cloneParticipants = participants.value?.clone()
            cloneParticipants?.find { it.eId == eid }
                ?.apply {
                    this.joinStatus = joinStatus
                    uiUpdateJoinStatus(
                        participant = this@apply,
                        status = joinStatus
                    )
                    participants.postValue(cloneParticipants)
                }
        }

    }

    /**
     * Updates the role in place, then always re-runs focus selection without presenter preference.
     */
    private fun updateParticipantRole(
        eId: String,
        roomRole: LiveConnectParticipantRole?,
    ) {
        var needRefreshFocus = false

        participants.value?.find { it.eId == eId }
            ?.apply {
                this.roomRole = roomRole
                if (focusParticipant.value?.eId == eId) {
                    needRefreshFocus = true
                }
            }

        participants.value?.let { checkFocusParticipant(it, false) }
    }

}

/**
 * Applies the local user's alt avatar and name-rule display name when an alt profile exists.
 * Returns only joined participants, sorted and marked visible. The receiver list itself is not
 * filtered.
 */
fun MutableList<LiveConnectConferenceParticipant>.withDisplayNameRules()
        : MutableList<LiveConnectConferenceParticipant> {
    fun joinedParticipant(): MutableList<LiveConnectConferenceParticipant> {
        return this.filter { it.joinStatus == LiveConnectParticipantJoinStatus.JOINED }
            .toMutableList().sortList()
    }

    LCUIKitMapper.localAuthInterface().ouAlt?.let { ouAlt ->
        this.find { it.eId == LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId }
            ?.apply {
                avatar = ouAlt.avatar
                displayName = AltResourceManager.getNameRule(ouAlt.name ?: "")
            }
    }
    // Only joined participants are returned
    return joinedParticipant()
        .apply { forEach { it.visible = true } }
}

/**
 * The sorts are stable and applied in sequence, so the last key dominates. Order is ascending
 * sortTime; ties put video ON first, then visible first.
 */
internal fun MutableList<LiveConnectConferenceParticipant>.sortList(): MutableList<LiveConnectConferenceParticipant> {
    return sortedByDescending { it.visible }
        .sortedByDescending { it.videoStatus == LiveConnectVideoEventType.ON }
        .sortedBy { it.sortTime }
        .toMutableList()
}

/**
 * Log tag "LC#" followed by the name of the caller's class.
 */
private inline fun <reified T : Any> T.logTag(): String {
    // For an anonymous class, the segment between the last '.' and the first '$' is used, e.g.
    // "a.b.Foo$bar$1" gives "Foo". For any class that is neither anonymous nor a companion, the
    // tag is just "LC#".
    val className = when {
        T::class.java.isAnonymousClass -> {
            val name = T::class.java.name
            name.substring(name.indexOfLast { it == '.' } + 1, name.indexOfFirst { it == '$' })
        }
        T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
        else -> ""
    }
    return "LC#$className"
}
