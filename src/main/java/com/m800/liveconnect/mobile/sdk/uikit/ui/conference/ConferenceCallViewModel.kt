/*
 * Drives the conference-call screen: it locates the call session for the conference room the call
 * controller is handling, subscribes to call, room, conference and inquiry events, and turns them
 * into LiveData for conference info, participants, mute, recording and the focused video tile.
 * `init` must run first, because registering listeners reads the video-control model set there.
 * Room events change participant join status and roles, and can trigger a participant reload that
 * is throttled while a fetch is running. Whenever the participant set changes or the call reaches
 * TALKING, focus is recomputed and applied through camera tiles. When the session is destroyed or
 * the view model is cleared, end listeners are notified, listeners are unregistered and all state
 * is reset.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceCallViewUIListener as ConferenceCallViewStateListener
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
import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfo
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.room.LiveConnectConferenceEvent
import com.m800.sdk.core.internal.room.LiveConnectConferenceEventListener
import com.m800.sdk.core.internal.room.LiveConnectConferenceNotificationListener
import com.m800.sdk.core.room.LiveConnectConferenceUser
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectRoomDeleteReason
import com.m800.sdk.core.room.LiveConnectRoomEventAction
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
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataInquiryId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.sdk.core.internal.conversation.M800CameraTitleInfoImpl
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import androidx.annotation.StringRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataConferenceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.room.LiveConnectParticipant

private const val TAG = "LC#ConferenceCallViewModel"

class ConferenceCallViewModel(application: Application) : BaseCallViewModel(application) {
    /**
     * Built from the handled room in makeConferenceInfoFromRoom and set to null in resetData;
     * isMyRoom compares incoming room ids against both its roomId and originalRoomId.
     */
    val conferenceInfo = MutableLiveData<LiveConnectConferenceInfo>()

    /**
     * Holds participant objects that several handlers change in place (mute state, role), while
     * join-status updates replace the whole list with copies.
     */
    val participants = MutableLiveData<List<LiveConnectConferenceParticipant>>()

    val isMute = MutableLiveData<Boolean>()

    /**
     * Running participant fetch; loadParticipants checks whether it is active to decide whether to
     * schedule a delayed retry instead of starting a second fetch.
     */
    private var jobFetchConferenceDetail: Job? = null

    /**
     * Callout only
     */
    internal val _conferenceRejectEventAction = MutableSharedFlow<M800CallSession.M800CallConferenceCallOutRejectEventAction>()

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    val conferenceRejectEventAction = _conferenceRejectEventAction.asSharedFlow()

    /**
     * Application context, used for service-name lookups and feature-permission checks, so it
     * stays valid beyond any single activity.
     */
    internal val context: Context = getApplication<Application>().applicationContext

    /**
     * Only terminated-inquiry events are acted on. The listener is registered in
     * checkIsTransferFromInquiry only when the current call info carries an inquiry, and it is
     * unregistered in unregisterListeners under the same condition.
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
            // Swaps in the updated inquiry object only when the ids match, so events for other
            // inquiries leave the call info untouched.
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
            // Casts to M800CallSession because the rest of the handler reads callInfo from that
            // type. The state is posted to mCurrentCallState and the debug log after the per-state
            // work, so observers see TERMINATED only after the dialog check has run.
            override fun onStateChange(
                session: CinnoxCallSession,
                state: CinnoxCallSession.State
            ) {
                session as M800CallSession

                when (state) {
                    CinnoxCallSession.State.TERMINATED -> {
                        // Reads the held callSession field rather than the callback argument; the
                        // two are the same object when this listener was registered in
                        // registerListeners.
                        mLastCallId = callSession?.callInfo?.callId
                        showConferenceTerminateDialog(session.callInfo.terminatedReason)
                        mCallDebugViewModel?.callTerminated?.postValue(true)
                    }

                    CinnoxCallSession.State.ESTABLISHED -> {
                        mCallDebugViewModel?.setupCallId(session.callInfo.callId)
                    }
                    CinnoxCallSession.State.DESTROYED -> {
                        // DESTROYED is the point where end listeners are notified and every
                        // listener and data field is torn down.
                        onConferenceEnd()
                    }

                    CinnoxCallSession.State.TALKING -> {
                        getLogger().i(
                            logTag(),
                            "currentJoinStatus: ${LiveConnectCallController.getInstance().getJoinConfStatus()}"
                        )
                        // On TALKING, focus is recomputed with presenter preference on, and the
                        // initial mute and camera state is applied according to how the conference
                        // was joined.
                        checkFocusParticipant(participants.value ?: emptyList(), true)
                        checkNeedAutoSetMuteCamera(state)
                    }
                    else -> {}
                }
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
                // Emitting suspends, so it runs in viewModelScope instead of on the callback
                // thread.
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
        // Updates each joined user's status. If any joined user is missing from the current list,
        // the participants are reloaded from the original room id so that new people appear.
        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (!isMyRoom(roomId)) {
                return
            }

            getLogger().i(logTag(), "onJoined, size=${eventAction.userList?.size}")
            var isNotifyUpdate = false
            eventAction.userList?.forEach {
                updateParticipantJoinStatus(it.eId, LiveConnectParticipantJoinStatus.JOINED)
                // This check reads the list as it is now, because the updateParticipantJoinStatus
                // calls above only take effect later on the main dispatcher.
                if (participants.value?.find { p -> p.eId == it.eId } == null) {
                    isNotifyUpdate = true
                }
            }
            if (isNotifyUpdate) {
                loadParticipants(conferenceInfo.value?.originalRoomId)
            }
        }

        // Marks each listed user as INVITED; users not yet in the participant list are ignored by
        // updateParticipantJoinStatus.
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
                // Only a self leave (LEAVE) and a kick (BLOCK) change a participant's status;
                // other delete reasons leave it as it was.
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

        // Users whose event carries no role are skipped; each role change reruns focus selection
        // inside updateParticipantRole.
        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (isMyRoom(roomId)) {
                getLogger().i(logTag(), "onRoomRoleChange, eventAction: ${eventAction}")
                eventAction.userList?.forEach {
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
     * Acts only on the current user's entry and posts only when the value differs, so repeated
     * events do not re-notify observers. A null isMute is posted as false.
     */
    private fun checkSelfMuteByConfParticipant(confUser: LiveConnectConferenceUser) {
        if (confUser.eId == LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId) {
            if (isMute.value != confUser.isMute) {
                isMute.postValue(true == confUser.isMute)
            }
        }
    }

    /**
     * An event counts as ours when its room id matches either the conference room or the room the
     * conference came from; with no conferenceInfo loaded, only a null roomId matches.
     */
    private fun isMyRoom(roomId: String?): Boolean {
        return roomId == conferenceInfo.value?.roomId || roomId == conferenceInfo.value?.originalRoomId
    }

    private val conferenceNotificationListener = object : LiveConnectConferenceNotificationListener {
        // Each user in the event gets a remote-mute call log, the matching participant's micState
        // is changed in place, and the self-mute check runs. The same list reference is then
        // reposted so observers refresh.
        override fun onMuteStatusChange(
            roomId: String,
            event: LiveConnectConferenceEvent
        ) {
            if (!isMyRoom(roomId)) {
                return
            }

            getLogger().i(logTag(), "onMuteStatusChange, size=${event.userList?.size}")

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
                curList?.find { p -> p.eId == it.eId }?.apply {
                    micState = if (it.isMute == true) MicState.MUTE else MicState.ON
                }
                checkSelfMuteByConfParticipant(it)
            }

            // Posts even when curList is null or nothing matched.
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
     * Per-room conference subscription that forwards every event to roomListener, so the same
     * status and role handling applies to both sources.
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
            // After forwarding, if the current user is among those leaving, this listener
            // unsubscribes itself from that room.
            roomListener.onLeave(roomId, roomEvent)
            val ouEid = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId
            // Stop listening once the current user has left the room
            if (roomEvent.userList?.find { it.eId == ouEid } != null) {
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

    /**
     * Listeners are notified before deInit clears state, so they run while conferenceInfo and
     * participants are still populated.
     */
    private fun onConferenceEnd() {
        logger.i(TAG, "onConferenceEnd")
        notifyConfEndListeners()
        deInit()
    }

    /**
     * Weak references, so registered views can be collected without unregistering. Add and remove
     * synchronize on this list.
     */
    private val conferenceCallViewStateListeners =
        CopyOnWriteArrayList<WeakReference<ConferenceCallViewUIListener>>()

    /**
     * The listeners told when the conference call view starts or ends (ConferenceCallViewState).
     */
    private val conferenceCallViewStateChangeListeners =
        CopyOnWriteArrayList<WeakReference<ConferenceCallViewStateListener>>()

    /**
     * Set only by registerListeners from getCallSession; most call actions do nothing while it is
     * null.
     */
    private var callSession: M800CallSession? = null

    private var mCallDebugViewModel: CallDebugViewModel? = null

    /**
     * Callbacks the view model pushes to its views for join-status, focus, participant-list and
     * recording changes.
     */
    interface ConferenceCallViewUIListener {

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
     * Returns the cached participant list, or an empty list, after switching to Dispatchers.IO.
     */
    suspend fun getRoomParticipants(roomId: String?): List<LiveConnectConferenceParticipant> =
        withContext(Dispatchers.IO) {
            return@withContext participants.value ?: listOf()
        }

    private var currentFocusEid: String? = null

    private var debounceJob: Job? = null

    /**
     * Delay in milliseconds before loadParticipants retries while a fetch is still running.
     */
    internal val DEBOUNCE_DURATION: Long = 2000L

    /**
     * Keeps the current focus if that participant is still in the list. Otherwise it picks a
     * presenter or host (with focusOnPresenterIfExists) or a host or first entry (without it),
     * falling back to the first JOINED participant. An empty list changes nothing.
     */
    internal fun checkFocusParticipant(participantList: List<LiveConnectConferenceParticipant>, focusOnPresenterIfExists: Boolean = false) {

    // State ordinals are compared, so focus is chosen only at TALKING or any later enum state; a
    // missing session counts as CREATED and returns early.
    if ((callSession?.state ?: CinnoxCallSession.State.CREATED).ordinal < CinnoxCallSession.State.TALKING.ordinal ) {
      return
    }

    if(participantList.isNotEmpty()){
      focusParticipant.value?.let { focus ->

        val isFocusParticipantExist = participantList.firstOrNull { it.eId == focus.eId } != null
        if(isFocusParticipantExist.not()){
          // The focused participant is gone, move focus to the first joined one
          autoFocusToFirstParticipant(participantList)
        }
      } ?: kotlin.run {
        participantList.let { list ->

          if (focusOnPresenterIfExists)
            ConferenceUtils.getConferencePresenterOrHostFormParticipantList(list)
          else
            ConferenceUtils.getConferenceHostOrFirstFormParticipantList(list)

        }?.let { setMainVideoFocus(it) } ?: autoFocusToFirstParticipant(participantList)
      }
    }
  }

    /**
     * Get
     */
    fun getLiveConferenceParticipants(): LiveData<List<LiveConnectConferenceParticipant>> {
        return participants
    }

    /**
     * Keeps participants that have a name or are not JOINED. For example, an unnamed JOINED entry
     * is dropped, while an unnamed INVITED entry is kept.
     */
    fun getFilterConferenceParticipant(): List<LiveConnectConferenceParticipant>? {
        return participants.value?.filter { participant ->
            participant.name.isNotEmpty() || participant.joinStatus != LiveConnectParticipantJoinStatus.JOINED
        }
    }

    /**
     * Recomputed on each access from the current LiveData value; it is empty when no list has been
     * posted.
     */
    val joinedConfParticipant: List<LiveConnectConferenceParticipant>
        get() = participants.value?.filter {
            it.joinStatus == LiveConnectParticipantJoinStatus.JOINED
        } ?: listOf()

    private var _VideoControlViewModel: VideoControlViewModel? = null

    internal val videoControlViewModel
        get() = _VideoControlViewModel

    /**
     * A listener already present by identity is ignored. One cleared reference, the last found
     * during the scan, is purged before the new weak reference is added.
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

    /**
     * Removes only the first reference pointing to this exact instance; cleared references are
     * left for the notify methods to prune.
     */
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

    /**
     *  Event updated
     */

    fun setLiveOriginalRoom(room: LiveConnectRoom) {
        this.originalRoom = room
    }

    fun getLiveOriginalRoom(): LiveConnectRoom? {
        return originalRoom
    }

    /**
     * Starting to record clears the pending start-record toast flag before the state is forwarded
     * to the UI listeners.
     */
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

    fun getInquiry(): BaseInquiry? {
        return currentCallInfo?.inquiry
    }

    /**
     * Works on copies of the participants so the update assigns a new list whose entries are new
     * objects. The UI listener is told about the changed copy before participants is replaced. An
     * unknown eid changes nothing.
     */
    fun updateParticipantJoinStatus(
        eid: String?,
        joinStatus: LiveConnectParticipantJoinStatus
    ) {
        viewModelScope.launch {
            val cloneParticipants = participants.value?.clone()
            cloneParticipants?.find { it.eId == eid }
                ?.apply {
                    this.joinStatus = joinStatus
                    uiUpdateJoinStatus(
                        participant = this@apply,
                        status = joinStatus
                    )
                    // Direct assignment is allowed because viewModelScope runs on the main
                    // dispatcher.
                    participants.value = cloneParticipants
                }
        }

    }

    /**
     * Changes the role in place without reposting participants, then reruns focus selection with
     * presenter preference off, so a role change can move focus to a new host.
     */
    private fun updateParticipantRole(
        eId: String?,
        roomRole: LiveConnectParticipantRole,
    ) {
        var needRefreshFocus = false

        participants.value?.find { it.eId == eId }
            ?.apply {
                this.role = roomRole
                if (focusParticipant.value?.eId == eId) {
                    needRefreshFocus = true
                }
            }

        participants.value?.let { checkFocusParticipant(it, false) }
    }

    var originalRoom: LiveConnectRoom? = null

    private val mVideoControlViewModel get() = _VideoControlViewModel!!

    /**
     * If true, need to show start record toast
     */
    var isNeedShowStartRecordToast = false

    /**
     * We have to save recording errors separately from M800CallRecordingEventAction
     */
    val recordingErrorEventAction: MutableLiveData<M800CallSession.M800CallRecordingEventAction> = MutableLiveData()

    /**
     * Set to true when loading the handled room fails, at which point the call is also hung up.
     */
    val conferenceInfoError: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * present whether current conference call data need be refreshed before show on screen
     */
    var needToRefreshParticipantData = MutableLiveData<Boolean>()

    /**
     * False whenever no conference info or conference id is loaded, even if the argument is also
     * null.
     */
    internal fun isCurrentConference(conferenceId: String?) =
        conferenceInfo.value?.conferenceId?.let { it == conferenceId } == true

    /**
     * True only when the current user's entry in participants has the OWNER role.
     */
    internal fun isHost(): Boolean {
        val myEid = getMyEid()
        return participants.value?.firstOrNull { participant -> participant.eId == myEid && participant.role == LiveConnectParticipantRole.OWNER } != null
    }

    /**
     * Runs the same teardown as a destroyed call, so listeners are removed even if the session
     * never reached DESTROYED.
     */
    override fun onCleared() {
        logger.i(TAG, "onCleared")
        super.onCleared()
        deInit()
    }

    override fun getCurrentRoomId(): String {
        return conferenceInfo.value?.roomId ?: ""
    }

    /**
     * Finds the call data stored under the current session's room id; with no session or no entry
     * it returns null.
     */
    override fun getCurrentCallInfo(): LiveConnectCallInfo? {
        val info = callDataMap[getCurrentCallSession()?.callInfo?.roomId]
        return info?.let {
            info.callInfo?.value
        }
    }

    /**
     * Order matters: the video-control model must be set before registerListeners, which reads it
     * through a non-null assertion. Registration also sets callSession, which the later steps
     * read.
     */
    internal fun init(videoControlViewModel: VideoControlViewModel) {
        logger.i(TAG, "init")
        super.init()
        _VideoControlViewModel = videoControlViewModel
        registerListeners()
        loadConferenceInfoAndParticipants()

        checkIsTransferFromInquiry()
    }

    /**
     * Runs on Dispatchers.IO. If the call's room has an inquiry id in its custom data, that
     * inquiry is fetched and attached to the call info. The inquiry listener is then registered
     * whenever any inquiry is present.
     */
    private fun checkIsTransferFromInquiry() {
        CoroutineScope((Dispatchers.IO)).launch {
            val callInfo = getCurrentCallInfo() ?: return@launch
            val roomId = callInfo.roomId ?: return@launch
            logger.i(TAG, "checkIsTransferFromInquiry roomId = $roomId ")
            val currentServiceName = getCurrentServiceName(context)
            // deferize wraps the callback-style lookup in a deferred so the coroutine can await
            // it; a null room skips the inquiry lookup.
            deferize<LiveConnectRoom?> { RoomLookup(currentServiceName, roomId)(it) }.await()
                ?.let { currentRoom ->
                    logger.i(
                        TAG,
                        " checkIsTransferFromInquiry room is ${currentRoom.type}, " +
                                "room inquiry id = ${getCustomDataInquiryId(currentRoom)}"
                    )
                    getCustomDataInquiryId(currentRoom)?.let { inquiryId ->
                        deferize<LiveConnectInquiry?> { InquiryLookup(inquiryId)(it) }.await()?.let { inquiry ->
                            getCurrentCallInfo()?.inquiry = inquiry
                        }
                    }
                }
            getCurrentCallInfo()?.inquiry?.let {
                LiveConnectCore.defaultInstance?.inquiryManager?.registerInquiryListener(
                    inquiryListener
                )
            }
        }
    }

    override fun getCurrentCallSession() = callSession

    // Log tag in the form "LC#<simple class name>"
    private fun logTag(): String {
        val clazz = ConferenceCallViewModel::class.java
        // For this class, which is neither anonymous nor a companion, the result is
        // "LC#ConferenceCallViewModel".
        val name = when {
            clazz.isAnonymousClass -> clazz.name.let {
                it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
            }
            ConferenceCallViewModel::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

    /**
     * Adds a weak reference only when no stored reference already points to an equal listener.
     */
    fun registerConferenceCallViewStateListener(listener: ConferenceCallViewStateListener) {
        if (conferenceCallViewStateChangeListeners.find {
                it.get() == listener
            } == null) {
            conferenceCallViewStateChangeListeners.add(WeakReference(listener))
        }
    }

    fun unregisterConferenceCallViewStateListener(listener: ConferenceCallViewStateListener) {
        conferenceCallViewStateChangeListeners.find {
            it.get() == listener
        }?.let { listenerRef ->
            conferenceCallViewStateChangeListeners.remove(listenerRef)
        }
    }

    /**
     * Hangs up only this client's leg; terminateConference is the path that ends the conference
     * for everyone.
     */
    fun leaveConference() {
        getLogger().i(logTag(), "leaveConference")
        
        callSession?.hangup(true)
    }

    /**
     * Needs the conference room id. If the server call fails, it falls back to hanging up locally,
     * so the user still leaves.
     */
    fun terminateConference() {
        getLogger().i(logTag(), "terminateConference")

        val roomId = conferenceInfo.value?.roomId
        if (roomId == null) {
            getLogger().e(logTag(), "terminateConference, can't get original room ID")
            return
        }
        
        callSession?.conferenceCallControl?.terminateConference(roomId) { result, throwable ->
            throwable?.let {
                getLogger().errorException(logTag(), "terminateConference error", it)
                callSession?.hangup(true)
            }
            getLogger().i(logTag(), "terminateConference, result=$result")
        }
    }

    fun setMuteEnable(enable: Boolean, autoSwitch: Boolean = false) {

        getLogger().i(
            logTag(),
            "setMuteEnable enable = $enable"
        )
        // The new value is posted optimistically before the server call. If roomId, core or user
        // eId is missing, the method returns here and the posted value stays without a server
        // update.
        isMute.postValue(enable)

        val roomId = conferenceInfo.value?.roomId ?: return

        val commonCore = LiveConnectCore.getDefaultInstance() ?: return
        val eId = commonCore.authenticationManager.currentUser?.eId ?: return
        val deviceId = commonCore.deviceId

        // Sends this user's and device's audio status for the room; the callback either reverts or
        // confirms the optimistic value.
        callSession?.conferenceCallControl?.setConferenceAudioStatus(
            roomId,
            eId,
            deviceId,
            enable
        ) { result, throwable ->

            throwable?.let {
                getLogger().errorException(
                    logTag(),
                    "setConferenceAudioStatus error",
                    it
                )
                // On error the optimistic value is reversed. For example, setMuteEnable(true)
                // first posts true and then false.
                isMute.postValue(!enable)
            }
            getLogger().i(logTag(), "setConferenceAudioStatus, result=$result")

            // Only a true result applies the mute to the local session and logs it; a false result
            // without an error leaves the optimistic value in place.
            if (result == true) {
                callSession?.setMuted(enable)
                isMute.postValue(enable)
                CallLogUtils.sendUICallLog(
                    getLogger(),
                    getCurrentCallSession()?.callInfo?.callId,
                    conferenceInfo?.value?.conferenceId,
                    CallLogUtils.CallLogState.MUTE,
                    "{$enable}"
                )
                // An automatic mute on join also asks the screen to refresh participant data.
                if (autoSwitch) {
                    needToRefreshParticipantData.postValue(true)
                }
            }
        }
    }

    var focusParticipant = MutableLiveData<LiveConnectConferenceParticipant>()

    /**
     * Mute is true only when the current user appears with the microphone muted; a null list or
     * missing entry posts false.
     */
    internal fun checkSelfMuteStatusChange(roomParticipants: List<LiveConnectParticipant>?) {
        val userEId =
            roomParticipants?.find { it.userEId == LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId && it.isMicrophoneMute }
        isMute.postValue(userEId != null)
    }

    /**
     * Flips the local camera unless forceEnable is set, in which case it always asks to enable;
     * the permission check is done by the video-control model.
     */
    fun setCamera(forceEnable: Boolean = false) {
        logger.i(TAG, "setCamera")

        this.callSession?.let {
            val isEnabled = it.isLocalVideoEnabled
            mVideoControlViewModel.setCameraWithPermissionCheck(forceEnable || !isEnabled)
        }
    }

    fun startRecording() {
        logger.i(TAG, "startRecording")

        this.callSession?.startRecording { _, err ->
            if (err != null) {
                logger.errorException(TAG, "startRecording error", err)
            }
        }
    }

    /**
     * currentFocusEid is recorded before the room check, so isCurrentFocusSelfScreen reflects the
     * request even if no tile request is sent. focusParticipant is posted only after the tile call
     * succeeds.
     */
    fun setMainVideoFocus(participant: LiveConnectConferenceParticipant){
        logger.i(TAG, "setMainVideoFocus participant = ${participant.name} ")
        currentFocusEid = participant.eId
        val room = conferenceInfo.value?.roomId ?: return // Return if there is no active roomId
        // A single tile entry naming the chosen participant.
        val cameraTitleInfo = listOf(M800CameraTitleInfoImpl(participant.eId, 0))
        this.callSession?.conferenceCallControl?.setCameraTiles(conferenceRoomId = room, cameraTitleInfoList = cameraTitleInfo) { _, err ->
            if (err != null) {
                logger.errorException(TAG, "setVideoFocus error", err)
                return@setCameraTiles
            }
            // Bind the focused participant's track again after the tiles change
           callSession?.bindTrackIdWithUserId(null,participant.eId)
            focusParticipant.postValue(participant)
        }
    }

    /**
     * Moves focus to the host or first participant; with no candidate the focus is cleared.
     * Nothing happens while participants has no value.
     */
    fun disablePresenterFocus() {
        participants.value?.let {
            val conferenceParticipant =
                ConferenceUtils.getConferenceHostOrFirstFormParticipantList(it)
            conferenceParticipant?.let { focusParticipant ->
                setMainVideoFocus(
                    focusParticipant
                )
            } ?: run { this.focusParticipant.postValue(null) }// Focus the conference host or first participant, otherwise clear the focus
        }
    }

    fun resetUnreadCount() {
        logger.i(TAG, "resetUnreadCount")
        chatUnreadCount.postValue(0)
    }

    /**
     * Zero when there is no session.
     */
    fun getRecordingDuration(): Long {
        val callSession = this.callSession ?: return 0
        return callSession.recordingDuration
    }

    /**
     * Notifies a snapshot of the listeners with END and removes cleared references afterwards, so
     * the list is not changed while it is being iterated.
     */
    private fun notifyConfEndListeners() {
        val toBeRemoved = mutableListOf<WeakReference<ConferenceCallViewStateListener>>()
        conferenceCallViewStateChangeListeners.toList().forEach {
            val listener = it.get()
            if (listener != null) {
                listener.onConferenceCallViewStateChange(ConferenceCallViewState.END)
            } else {
                toBeRemoved.add(it)
            }
        }
        toBeRemoved.forEach {
            conferenceCallViewStateChangeListeners.remove(it)
        }
    }

  private var _videoControlViewModel: VideoControlViewModel? = null

  val isRecorded = MutableLiveData<Boolean>()

  private var subscribedConferenceRoomId: String? = null

  /**
   * Unregisters before resetting, so no event can repopulate the fields after they are cleared.
   */
  private fun deInit() {
    getLogger().i(TAG, "deInit")
    unregisterListeners()
    resetData()
  }

  /**
   * Posts the default value to every observable field; because these are posts, observers see the
   * cleared values on a later main-thread pass.
   */
  private fun resetData() {
    conferenceInfo.postValue(null)
    conferenceInfoError.postValue(false)
    participants.postValue(emptyList())
    recordingErrorEventAction.postValue(null)
    chatUnreadCount.postValue(0)
    isMute.postValue(false)
    updateRecordingState(false)
    focusParticipant.postValue(null)
    needToRefreshParticipantData.postValue(false)

    originalRoom = null
    _videoControlViewModel = null
  }

  /**
   * Posts only when the error code changes, so a repeated error with the same code does not
   * re-notify observers.
   */
  private fun setRecordErrorAction(action: M800CallSession.M800CallRecordingEventAction) {
    if (recordingErrorEventAction.value?.code != action.code) {
      recordingErrorEventAction.postValue(action)
    }
  }

  /**
   * Uses the session whose room matches the controller's handled conference room. Without one, the
   * controller is told to stop handling the room and the conference ends right away.
   */
  private fun registerListeners() {
    val call = getCallSession()
    if (call == null) {
      getLogger().e(TAG, "registerListeners, got null call session!!")
      // Releases the room from the controller only when conferenceInfo already has a room id.
      conferenceInfo.value?.roomId?.let { roomId ->
        LiveConnectCallController.getInstance().unhandleCall(roomId)
      }
      onConferenceEnd()
      return
    }
    callSession = call
    call.registerCallSessionListener(callSessionControlListener)
    isRecorded.postValue(call?.isRecording ?: false)
    // Seeds the recording and camera LiveData from the session, because the listener only reports
    // later changes.
    mVideoControlViewModel.isCameraOpenLiveData.postValue(call?.isLocalVideoEnabled ?: false)

    LiveConnectCore.getDefaultInstance()?.roomManager?.also { roomManager ->
      roomManager.registerRoomsListener(roomListener)
      roomManager.registerConferenceNotificationListener(conferenceNotificationListener)
    }

    // The room id used for the subscription is stored so unregisterListeners can unsubscribe the
    // same room.
    val roomId = LiveConnectCallController.getInstance().getHandlingConferenceRoomId()
    if (roomId != null) {
      LiveConnectCore.getDefaultInstance()?.roomManager?.subscribeConferenceEvent(roomId, conferenceEventListener)
      subscribedConferenceRoomId = roomId
    }
  }

  private fun updateRecordingState(isRecording: Boolean) {
    isNeedShowStartRecordToast = isRecording
    isRecorded.postValue(isRecording)
  }

  private fun unregisterListeners() {
    callSession?.unregisterCallSessionListener(callSessionControlListener)
    LiveConnectCore.getDefaultInstance()?.let { core ->
      core.roomManager?.unRegisterRoomsListener(roomListener)
      core.roomManager?.unRegisterConferenceNotificationListener(conferenceNotificationListener)
      subscribedConferenceRoomId?.let { roomId ->
        core.roomManager?.unsubscribeConferenceEvent(roomId, conferenceEventListener)
      }
      subscribedConferenceRoomId = null
      // Mirrors the conditional registration in checkIsTransferFromInquiry: the inquiry listener
      // is removed only when an inquiry is attached.
      currentCallInfo?.inquiry?.run {
        core.inquiryManager?.unregisterInquiryListener(inquiryListener)
      }
    }
  }

  /**
   * Fetches the handled room through RoomRepository with the boolean flag set to true. On failure
   * it flags the error and hangs up. On success it builds the conference info, loads participants
   * with presenter preference, seeds the unread count and applies the auto mute or camera state.
   */
  private fun loadConferenceInfoAndParticipants() {
    getLogger().i(TAG, "loadConferenceInfoAndParticipants")
    val roomId = LiveConnectCallController.getInstance().getHandlingConferenceRoomId() ?: return
    val serviceName = context.getCurrentServiceName()

    RoomRepository.getRoom(serviceName, roomId, true) { room, throwable ->
      if (throwable != null) {
        getLogger().errorException(TAG, "loadConferenceInfoAndParticipants failed", throwable)
        conferenceInfoError.postValue(true)
        callSession?.hangup(false)
        return@getRoom
      }
      if (room != null) {
        conferenceInfo.postValue(makeConferenceInfoFromRoom(room))
        loadParticipants(room.room.id, true)
        chatUnreadCount.postValue(room.unreadCount)
        // Also runs here because the session may already be TALKING before the room arrives; the
        // TALKING state callback covers the opposite order.
        checkNeedAutoSetMuteCamera(callSession?.state)
      }
    }
  }

  companion object {
    private val TAG = "LC#${ConferenceCallViewModel::class.java.simpleName}"
  }

  /**
   * A null room id is logged and ignored. While a fetch is active, any pending retry is replaced
   * by one that runs after DEBOUNCE_DURATION, so bursts of events collapse into at most one extra
   * load.
   */
  private fun loadParticipants(roomId: String?, focusOnPresenterIfExists: Boolean = false) {
    if (roomId == null) {
      logger.e(TAG, "loadParticipants, can't get origin room ID")
      return
    }

    if (jobFetchConferenceDetail?.isActive == true) {
      logger.w(TAG, "jobFetchConferenceDetail is already running")

      // Retry once the running fetch had time to finish
      debounceJob?.cancel()
      debounceJob = viewModelScope.launch(Dispatchers.IO) {
        delay(DEBOUNCE_DURATION)

        // The retry passes no presenter flag, so it uses the default false.
        loadParticipants(roomId)
      }
      return
    }

    val loadParticipantsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
      logger.e(TAG, "loadParticipants, exception: ${throwable.message}")
    }

    // Nothing is fetched when the core or its conversation manager is unavailable. Exceptions in
    // the fetch are only logged through the handler.
    LiveConnectCore.getDefaultInstance()?.converstationManager?.let { manger ->
      jobFetchConferenceDetail = CoroutineScope(loadParticipantsExceptionHandler).launch {
        this@ConferenceCallViewModel.loadParticipantsDebounced(
          manger,
          roomId,
          focusOnPresenterIfExists
        )

      }
    }
  }

  /**
   * Compares against the eId last passed to setMainVideoFocus; false when no user or no focus has
   * been set.
   */
  fun isCurrentFocusSelfScreen(): Boolean{
    return currentFocusEid == LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
  }

  /**
   * Chooses the first JOINED participant. If there is none, the focus is cleared instead of left
   * pointing at someone who is gone.
   */
  private fun autoFocusToFirstParticipant(participantList: List<LiveConnectConferenceParticipant>) {
    val targetFocusParticipant = participantList.firstOrNull{it.joinStatus == LiveConnectParticipantJoinStatus.JOINED}
    targetFocusParticipant?.let {
      setMainVideoFocus(it)
    } ?: run{
      focusParticipant.postValue(null)
    }
  }

  /**
   * Missing custom-data ids and subject become empty strings, and startTime comes from the room's
   * creation time.
   */
  private fun makeConferenceInfoFromRoom(room: LiveConnectRoom): LiveConnectConferenceInfo {
    return LiveConnectConferenceInfo(
      conferenceId = getCustomDataConferenceId(room) ?: "",
      roomId = room.id,
      originalRoomId = getCustomDataOriginRoomId(room) ?: "",
      topic = room.subject ?: "",
      startTime = room.createdTime.time
    )
  }

  /**
   * Returns null when the controller has no handled conference room or the call manager has no
   * session with that room id.
   */
  private fun getCallSession() : M800CallSession?{
    val handlingConferenceRoomId = LiveConnectCallController.getInstance().getHandlingConferenceRoomId()
    if(handlingConferenceRoomId == null) return null
    getCallManager()?.callSessions?.let { callSessions ->
      logger.i(TAG,"getCallSession, callManager callSessions.size=${callSessions.size}, handlingConferenceRoomId=$handlingConferenceRoomId")
      callSessions.firstOrNull { it.callInfo.roomId == handlingConferenceRoomId }?.let {
        return it
      }
    }
    return null
  }

  /**
   * When the controller reports an instant conference for this session and room, its marker is
   * reset before true is returned.
   */
  fun isNeedAutoOpenInvite(): Boolean {
    val result = LiveConnectCallController.getInstance().let{
      it.isConferenceCreateByInstant(callSession, conferenceInfo.value?.roomId).also{ isInstantConference ->
        if(isInstantConference){
          it.resetCreateByInstantConferenceRoomId()
        }
      }
    }
    return result
  }

  /**
   * Shows a dialog only for cause code 9011708 or status code 486, and only when there is a
   * current activity to host it.
   */
  private fun showConferenceTerminateDialog(terminatedReason: CinnoxCallTerminatedReason?) {
    logger.i(TAG,"terminatedReason ${terminatedReason?.terminatedReason}, ${terminatedReason?.terminatedResult}, status code = ${terminatedReason?.statusCode}, cause code = ${terminatedReason?.causeCode}")
    if (terminatedReason?.causeCode == 9011708 || terminatedReason?.statusCode == 486) {
      LiveConnectActivityStateMonitor.currentActivity?.let { context ->
        @StringRes val title = com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_fail_to_join_conference
        var message = context.getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_conference_limit_reached_content)
        // Status code 486 replaces the default message with the license-full text, formatted with
        // the code.
        if (terminatedReason?.statusCode == 486) {
          message = context.getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_warning_message_conf_call_license_full, "486")
        }
        val dialog = LiveConnectAlertDialogBuilder(
            context,
            com.m800.liveconnect.mobile.sdk.uikit.R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_common_text_OK, null)
        // Callbacks can arrive off the main thread, so the dialog is shown on the activity's UI
        // thread.
        context.runOnUiThread {
          dialog.show()
        }
      }
    }
  }

    // Once the call is talking, applies the initial mute and camera state for the way the conference was joined
    private fun checkNeedAutoSetMuteCamera(state: CinnoxCallSession.State?) {
        getLogger().i(logTag, "checkNeedAutoSetMuteCamera callState = $state join status = ${LiveConnectCallController.getInstance().getJoinConfStatus()}")
        // Nothing happens before TALKING. Both the TALKING callback and the room-load path call
        // this, so whichever finishes second applies the settings.
        if (state == CinnoxCallSession.State.TALKING) {
            when (LiveConnectCallController.getInstance().getJoinConfStatus()) {
                // For incoming calls, the defaults in ConferenceUtils apply: mute when default
                // audio is off, and open the camera when video permission passes and default video
                // is on.
                ConferenceUtils.JOIN_CONFERENCE_MODE.INCOMING_CALL -> {
                    if (!ConferenceUtils.defaultAudioSetting)
                        this.setMuteEnable(enable = true)
                    if (FeaturePermissionHelper.getInstance(context).checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass)
                        if (ConferenceUtils.defaultVideoSetting)
                            this.setCamera(forceEnable = true)
                }
                // For joined or call-to-conference modes, the controller's current audio and video
                // status decides. The mute also sets autoSwitch so participant data is refreshed.
                ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE, ConferenceUtils.JOIN_CONFERENCE_MODE.CALL_TO_CONFERENCE-> {
                    if (!LiveConnectCallController.getInstance().getCurrentAudioStatus())
                        this.setMuteEnable(enable = true, autoSwitch = true)
                    if (FeaturePermissionHelper.getInstance(context).checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass)
                        if (LiveConnectCallController.getInstance().getCurrentVideoStatus())
                            this.setCamera(forceEnable = true)
                }
                else -> {} // do nothing
            }
        }
    }

    fun initCallDebugViewModel(viewModel : CallDebugViewModel) {
        this.mCallDebugViewModel = viewModel
    }

    /**
     * Does nothing when the room is cached or originalRoomId is missing. Otherwise it fetches on
     * Dispatchers.IO and stores the result, which may be null.
     */
    fun loadOriginalRoom() {
        if (originalRoom != null) {
            return
        }

        getLogger().i(logTag, "loadOriginalRoom")

        val mOriginalRoomId: String? = this.conferenceInfo.value?.originalRoomId
        if (mOriginalRoomId == null) {
            getLogger().e(logTag, "loadOriginalRoom Error: originalRoomId is null")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val currentServiceName = context.getCurrentServiceName()
            val deferredRoom = deferize<LiveConnectRoom?> { OriginalRoomLookup(currentServiceName, mOriginalRoomId)(it) }
            originalRoom = deferredRoom.await()
            
            getLogger().i(logTag, "loadOriginalRoom Success: $originalRoom")
        }
    }
}

/**
 * Copies every participant, so changes made to the copies leave the posted list untouched.
 */
internal fun List<LiveConnectConferenceParticipant>.clone(): MutableList<LiveConnectConferenceParticipant> =
    map { it.copy() }.toMutableList()

/**
 * Log tag "LC#" followed by the name of the caller's class.
 */
private inline fun <reified T : Any> T.logTag(): String {
    // For an anonymous class the name is cut out of the binary name; a companion uses its
    // enclosing class's simple name, and any other class gives an empty name, so the tag is just
    // "LC#".
    val className = when {
        T::class.java.isAnonymousClass -> {
            val name = T::class.java.name
            // Example: "a.b.Foo$bar$1" is cut from after the last '.' to the first '$', giving
            // "Foo".
            name.substring(name.indexOfLast { it == '.' } + 1, name.indexOfFirst { it == '$' })
        }
        T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
        else -> ""
    }
    return "LC#$className"
}
