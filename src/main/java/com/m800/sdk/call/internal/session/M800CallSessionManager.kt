/*
 * Keeps the list of live call sessions and listens to each one's state and track events. It plays
 * the matching tones through the optional ringtone controller, and it keeps track of which session
 * is active. A session only reports to this manager after addCallSession has registered the
 * listeners, and it stays in the list until its DESTROYED state removes it and unregisters them.
 * The session list, the auto-play flag and the id of the GSM force-held call are shared across
 * calls. Compound checks on the list run under one reentrant lock. For conference calls, it also
 * fetches the conference detail in the background to restore the recording start time and to set
 * up the video track map.
 */
package com.m800.sdk.call.internal.session

import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.RingtoneController
import com.m800.sdk.call.internal.track.ConferenceTrackController
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.conversation.M800ConferenceDetail
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.call.internal.InternalCallSession
import com.m800.sdk.call.internal.CallSessionManager
import com.m800.sdk.call.common.CallQuality

/**
 * Acts as the session registry and as the control and track listener of every registered session,
 * so state changes come back here through onStateChange.
 */
internal class M800CallSessionManager(
    private val m800Core: M800Base,
    private val ringtoneController: RingtoneController?
) : CallSessionManager, M800CallSession.M800ControlListener, M800CallSession.M800TrackListener {

    private val TAG = "M800CallSessionManager"

    /**
     * The cast runs at construction, so building the manager with an M800Base that is not an
     * M800InternalCore throws ClassCastException immediately.
     */
    private val logger = (m800Core as M800InternalCore).logger
    /**
     * The copy-on-write list lets the list be iterated while sessions are added or removed, but
     * check-then-add steps still need the lock.
     */
    private val sessions = CopyOnWriteArrayList<M800CallSession>()
    /**
     * Gates every automatic tone and ringtone stop in this class except playCallRecorded; it
     * starts enabled.
     */
    private val autoPlayRingtone = AtomicBoolean(true)
    /**
     * Reentrant because methods that hold it, such as clearActiveCallSession, call
     * getActiveCallSession, which takes it again.
     */
    private val locker = ReentrantLock()

    private var callFlowListener: CallSessionManager.CallFlowListener? = null
    /**
     * Remembers which call a busy GSM line put on force hold, so that the same call can be
     * released when the line frees up.
     */
    private var forceHeldCallId: String? = null

    override fun onStateChange(callSession: CinnoxCallSession, newState: CinnoxCallSession.State) {
        // Smart-casts for the rest of the method; a listener argument that is not an
        // M800CallSession throws ClassCastException here.
        callSession as M800CallSession
        logger.i(
            TAG,
            "onStateChange : callSession=${callSession.callInfo.callId} newState = $newState"
        )

        // Sessions that are not InternalCallSession are logged and ignored, because the
        // active-state handling below relies on that interface.
        if (callSession !is InternalCallSession) {
            logger.e(TAG, "Received state change not belonging to an InternalCallSession.")
            return
        }

        when (newState) {
            CinnoxCallSession.State.ESTABLISHED -> {
                // Only incoming calls ring when ESTABLISHED; an outgoing call gets its tone in
                // TRYING or INITIALIZING instead.
                if (callSession.callInfo.direction == CinnoxCallSession.Direction.INCOMING) {
                    playIncomingCallRingtone()
                }
            }
            CinnoxCallSession.State.TRYING,
            CinnoxCallSession.State.INITIALIZING -> {
                if (callSession.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
                    // The call currently active is put on hold before the call-out tone starts, so
                    // a new outgoing call never overlaps a talking one.
                    getActiveCallSession()?.setHold(true)
                    playOutgoingCallRingtone()
                }
            }
            CinnoxCallSession.State.TALKING,
            CinnoxCallSession.State.UNHELD -> {
                // Reaching TALKING or UNHELD makes this session the active one, which holds any
                // other active call. For conferences, it then refreshes the video state, and the
                // recording start only if isRecording is false.
                stopPlayingRingtone()
                updateActiveCallSession(callSession)
                updateConferenceCallRecordStateAndVideoState(
                    callSession,
                    callSession.isRecording
                )
            }
            CinnoxCallSession.State.HELD,
            CinnoxCallSession.State.FORCE_HELD,
            CinnoxCallSession.State.REMOTE_HELD-> {
                // Any kind of hold plays the hold tone and drops active status, but only if this
                // session was the active one.
                playHoldTone()
                clearActiveCallSession(callSession)
            }

            CinnoxCallSession.State.TERMINATED -> {
                // The session stays in the list after TERMINATED; only DESTROYED removes it. The
                // listener is told after the tone and the active flag are settled.
                playTerminateRingtone(callSession)
                clearActiveCallSession(callSession)
                callFlowListener?.onCallTerminated(callSession.callInfo.callId)
            }

            CinnoxCallSession.State.DESTROYED -> {
                stopPlayingRingtone()
                removeCallSession(callSession)
                callFlowListener?.onCallDestroyed(callSession.callInfo.callId)
            }
            else -> {
                // nop
            }
        }
    }

    /**
     * The stop still depends on autoPlayRingtone, like every other call to stopPlayingRingtone.
     */
    override fun onMediaWillStart(callSession: M800CallSession, media: M800CallSession.Media) {
        // we don't care what media is starting, always stop ringtone as long as media can
        // be started
        stopPlayingRingtone()
    }

    /* Private */
    private fun playIncomingCallRingtone() {
        if (autoPlayRingtone.get()) {
            // The count includes the incoming session itself and any terminated sessions not yet
            // destroyed. For example, one talking call plus a new incoming one gives 2 and selects
            // the multi-call ring.
            val ringtoneType = if (sessions.size > 1) {
                CinnoxRingtoneType.MULTI_CALL_IN_RING_TONE
            } else {
                CinnoxRingtoneType.CALL_IN_RING_TONE
            }

            ringtoneController?.playRingtone(ringtoneType)
        }
    }

    private fun playOutgoingCallRingtone() {
        if (autoPlayRingtone.get()) {
            ringtoneController?.playRingtone(CinnoxRingtoneType.CALL_OUT_TONE)
        }
    }

    private fun playHoldTone() {
        if (autoPlayRingtone.get()) {
            ringtoneController?.playRingtone(CinnoxRingtoneType.HOLD_TONE)
        }
    }

    private fun playTerminateRingtone(callSession: M800CallSession) {
        if (autoPlayRingtone.get()) {
            // Whatever tone is still playing, such as the ring or call-out tone, is stopped before
            // a result tone may start.
            if (ringtoneController?.isPlayingRingtone() == true) {
                ringtoneController?.stopRingtone()
            }

            val terminatedReason = callSession.callInfo.terminatedReason
            val terminatedResult = terminatedReason?.terminatedResult
            logger.i(TAG, "terminatedResult=$terminatedResult")

            // REJECT plays the decline tone. TIMEOUT in either direction and CANCEL on an incoming
            // call play the missed-call tone. For example, an outgoing call cancelled locally, or
            // a null terminated reason, plays nothing.
            if (terminatedResult == CinnoxCallResult.REJECT) {
                ringtoneController?.playRingtone(CinnoxRingtoneType.DECLINE_TONE)
            } else if ((callSession.callInfo.direction == CinnoxCallSession.Direction.INCOMING &&
                        terminatedResult == CinnoxCallResult.CANCEL) ||
                terminatedResult == CinnoxCallResult.TIMEOUT) {
                ringtoneController?.playRingtone(CinnoxRingtoneType.MISS_CALL_TONE)
            }
        }
    }

    private fun playCallRecorded() {
        // Unlike the other tone helpers, this one is not gated by autoPlayRingtone.
        ringtoneController?.playRingtone(CinnoxRingtoneType.CALL_RECORDED)
    }

    private fun stopPlayingRingtone() {
        // The stop happens only when auto-play is enabled and the controller reports that a tone
        // is playing.
        if (autoPlayRingtone.get()) {
            if (ringtoneController?.isPlayingRingtone() == true) {
                ringtoneController?.stopRingtone()
            }
        }
    }

    /* Public */
    override fun addCallSession(callSession: M800CallSession): Boolean {
        locker.withLock {
            // State values at or after TERMINATED are rejected by enum order, and so is any
            // session whose callId is already listed. The whole check-then-add runs under the lock
            // so two threads cannot add the same call.
            if (callSession.state < CinnoxCallSession.State.TERMINATED &&
                    sessions.find {
                        it.callInfo.callId == callSession.callInfo.callId
                    } == null) {
                // Listeners are registered before the session joins the list, so its first state
                // change after this point reaches onStateChange.
                callSession.registerCallSessionListener(this)
                callSession.registerTrackListener(this)

                val result = sessions.add(callSession)
                when (result) {
                    true -> logger.d(
                        TAG,
                        "addCallSession : callSession(${callSession.callInfo.callId}) is added"
                    )
                    else -> logger.e(
                        TAG,
                        "addCallSession : failed to add callSession(${callSession.callInfo.callId})"
                    )
                }

                return result
            } else {
                val state = callSession.state
                val isExisted = sessions.contains(callSession)
                logger.e(
                    TAG,
                    "addCallSession : add failed, state=$state, isExisted=$isExisted"
                )
                return false
            }
        }
    }

    override fun removeCallSession(callSession: M800CallSession): Boolean {
        locker.withLock {
            // Removal uses list equality. Only a session that was really present gets its peer
            // connection stopped and its listeners unregistered.
            val result = sessions.remove(callSession)
            when (result) {
                true -> {
                    logger.d(
                        TAG,
                        "removeCallSession : callSession(${callSession.callInfo.callId}) is removed"
                    )

                    // stop any on-going P2P connection
                    callSession.stopPeerConnectionAction()
                    callSession.unregisterCallSessionListener(this)
                    callSession.unregisterTrackListener(this)
                }
                else -> logger.e(
                    TAG,
                    "removeCallSession : Failed to remove callSession(${callSession.callInfo.callId})"
                )
            }

            return result
        }
    }

    override fun getCallSession(callId:String): M800CallSession? {
        locker.withLock {
            // Returns the first session with that callId, or null when none matches.
            return sessions.firstOrNull { it.callInfo.callId == callId }
        }
    }

    override fun getCallSessions(): List<M800CallSession> {
        locker.withLock {
            // The result is a read-only view over the live list, not a snapshot, so later adds and
            // removes show through it after the lock is released.
            return Collections.unmodifiableList(sessions)
        }
    }

    override fun getActiveCallSession(): M800CallSession? {
        locker.withLock {
            // Each session is cast to InternalCallSession, and the first one that reports itself
            // active wins.
            return sessions.find { (it as InternalCallSession).isActive() }
        }
    }

    override fun setCallFlowListener(listener: CallSessionManager.CallFlowListener?) {
        // Not guarded by the lock; passing null stops the terminated and destroyed callbacks.
        this.callFlowListener = listener
    }

    override fun updateActiveCallSession(callSession: M800CallSession) {
        val activeSession = getActiveCallSession()
        logger.i(
            TAG,
            "updateActiveCallSession : callSession=${callSession.callInfo.callId}, activeSession=${activeSession?.callInfo?.callId}"
        )
        // Example: if A is active and B reaches TALKING, A is held, then B is marked active and A
        // inactive. If B is already active, nothing happens. These steps are not one locked block.
        if (callSession != activeSession) {
            logger.i(TAG, "updateActiveCallSession : setHold session=${activeSession?.callInfo?.callId}")
            activeSession?.setHold(true)
            setActiveCallSessionById(callSession.callInfo.callId)
        }
    }

    override fun clearActiveCallSession(callSession: M800CallSession) {
        logger.i(
            TAG,
            "clearActiveCallSession : callSession=${callSession.callInfo.callId}, activeSession=${getActiveCallSession()?.callInfo?.callId}"
        )
        locker.withLock {
            val activeSession = getActiveCallSession()
            // Only the session that is currently active is deactivated, matched by callId;
            // clearing any other session leaves the active one untouched.
            if (activeSession != null && callSession.callInfo.callId == activeSession.callInfo.callId) {
                // The active session is looked up once under the lock, so the same session is
                // checked and marked inactive.
                logger.i(TAG, "clearActiveCallSession : De-active session=${activeSession.callInfo.callId}")
                (activeSession as InternalCallSession).setActive(false)
            }
        }
    }

    override fun handlePhoneStateChanged(isGsmBusy: Boolean) {
        logger.i(TAG, "handlePhoneStateChanged : isGsmBusy=$isGsmBusy")

        // When the GSM line becomes busy, the active call's id is stored and the call is
        // force-held. With no active call, nothing is recorded.
        if (isGsmBusy) {
            getActiveCallSession()?.run {
                logger.i(TAG, "handlePhoneStateChanged : set ForceHeld true to call $forceHeldCallId")
                forceHeldCallId = callInfo.callId
                (this as InternalCallSession).setIsForceHeld(true)
            }
        } else {
            (if (forceHeldCallId != null) getCallSession(forceHeldCallId!!) else null)?.run {
                logger.i(TAG, "handlePhoneStateChanged : set ForceHeld false to call $forceHeldCallId")
                (this as InternalCallSession).setIsForceHeld(false)
                forceHeldCallId = null
            }
        }
    }

    override fun setAutoPlayRingtone(enabled: Boolean) {
        // The compare-and-set leaves the flag equal to enabled either way: it flips the value when
        // it differs, and it changes nothing when the value already matches.
        autoPlayRingtone.compareAndSet(enabled.not(), enabled)
    }

    /* Private */
    private fun setActiveCallSessionById(callId: String) {
        // Under the lock, only the first session with a matching callId is set active, and every
        // other session is set inactive. For example, with [A, B, C] and id B, the result is A
        // false, B true, C false. An unknown id leaves all of them inactive.
        locker.withLock {
            var isExistedActiveSession = false
            sessions.forEach {
                if (isExistedActiveSession) {
                    (it as InternalCallSession).setActive(false)
                } else {
                    isExistedActiveSession = it.callInfo.callId == callId
                    (it as InternalCallSession).setActive(isExistedActiveSession)
                }
            }
        }
    }

    private fun updateConferenceCallRecordStateAndVideoState(
        session: M800CallSession,
        isRecording: Boolean
    ) {
        // Only conference calls with a roomId are refreshed. The video state is always rebuilt,
        // and the recording state only when the caller passes false for isRecording.
        if(session.isConferenceCall){
            session.callInfo.roomId?.let {
                    conferenceID ->
                updateConfRecordStateAndVideoStateByRoomId(
                    conferenceID,
                    session,
                    !isRecording,
                    true
                )
            }
        }
    }

    /**
     * Refreshes only the recording start time and leaves the video track map alone.
     */
    override fun updateConferenceCallRecordState(session: M800CallSession) {
        if(session.isConferenceCall){
            session.callInfo.roomId?.let {
                    conferenceID ->
                updateConfRecordStateAndVideoStateByRoomId(
                    conferenceID,
                    session,
                    true,
                    false
                )
            }
        }
    }

    private fun updateConfRecordStateAndVideoStateByRoomId(
        roomId: String,
        session: M800CallSession,
        checkRecordingState: Boolean,
        checkVideoState: Boolean
    ) {
        // Each call launches on a new IO-dispatcher scope that nothing cancels, so the session may
        // already be terminated when the detail arrives.
        CoroutineScope(Dispatchers.IO).launch {
            m800Core.conversationManager.getConferenceDetail(roomId){
                    conferenceDetail, error ->
                if (error != null) {
                    logger.errorException(TAG,"updateConfRecordStateByConfId error", error)
                    return@getConferenceDetail
                }

                if (checkRecordingState) {
                    // The first recording event's startAt is taken as the recording start. A null
                    // detail, an empty list or a null startAt leaves the session unchanged.
                    conferenceDetail
                        ?.getRecordingEventList()
                        ?.firstOrNull()
                        ?.startAt
                        ?.let {
                        (session as InternalCallSession).setStartRecording(it)
                    }
                }

                if (checkVideoState) {
                    initSessionVideoTrackMapState(
                        session,
                        conferenceDetail
                    )
                }
            }
        }
    }

    private fun initSessionVideoTrackMapState(
        session: M800CallSession,
        result: M800ConferenceDetail?
    ) {
        // Builds one UserInfo per participant. The presenter gets a SCREEN track that is always
        // open, and everyone else gets a CAMERA track that follows isOpenCamera.
        val userInfoList = ArrayList<ConferenceTrackController.UserInfo>()
        var creatorEId: String? = null
        var presenterEId: String? = null
        val participantList = result?.getParticipantList()
        if (result != null && participantList != null) {
            for (participant in participantList) {
                val participantEId = participant.user.eId
                // A participant with the role "owner" becomes the creator; if several match, the
                // last one in the list wins.
                if (participant.role == "owner") {
                    creatorEId = participantEId
                }
                val joinStatus = participant.joinStatus
                val isPresenter = result.getPresenterEid() == participantEId
                if (isPresenter) {
                    presenterEId = participantEId
                }
                val itemCapability =  if (isPresenter){
                    M800CallSession.VideoTrackType.SCREEN
                }else{
                    M800CallSession.VideoTrackType.CAMERA
                }
                val isVideoOpen = if (isPresenter){
                    true
                }else{
                    participant.isOpenCamera
                }
                val userInfo = ConferenceTrackController.UserInfo(participantEId, itemCapability, isVideoOpen)
                userInfoList.add(userInfo)
            }
        }
        // The video track map is initialized only when an owner was found. Example: owner X with
        // camera off and presenter Y give X as CAMERA/false and Y as SCREEN/true, with creator X
        // and presenter Y.
        if (creatorEId != null) {
            (session as InternalCallSession).initialVideoTrackMapData(
                creatorEId,
                presenterEId,
                userInfoList
            )
        }
    }

    /**
     * The manager registers as a track listener in addCallSession but ignores these track and
     * media events.
     */
    override fun onAddTrack(track: ITrack) {
        // nop
    }

    override fun onRemoteVideoStatusChanged(
        callSession: M800CallSession,
        trackIdList: List<String>,
        userEId: String,
        type: M800CallSession.VideoTrackType,
        enabled: Boolean
    ) {
        // nop
    }

    override fun onFrameStatusChanged(
        callSession: M800CallSession,
        trackId: String,
        width: Int,
        height: Int,
        rotation: Int
    ) {
        // nop
    }

    override fun onSpeakerStatusChanged(status: Boolean) {
        // nop
    }

    override fun onUnHoldFinish(callSession: M800CallSession) {
        // nop
    }

    override fun onHoldFinish(callSession: M800CallSession) {
        // nop
    }

    /**
     * Recording changes are not handled here; the recording start reaches the session only through
     * the conference detail fetch.
     */
    override fun onRecordingChanged(callSession: M800CallSession, isRecording: Boolean) {
        // nop
    }

    override fun onRecordingError(
        callSession: M800CallSession,
        recordingEventAction: M800CallSession.M800CallRecordingEventAction
    ) {
        // nop
    }

    override fun onVoiceQualityChanged(
        callSession: M800CallSession,
        oldQuality: CallQuality,
        newQuality: CallQuality
    ) {
        // nop
    }

    override fun onConferenceCallOutReject(
        callSession: M800CallSession,
        event: M800CallSession.M800CallConferenceCallOutRejectEventAction
    ) {
        // nop
    }
}
