/*
 * Tracks the SDK's live call sessions and turns their state callbacks into ringtones, hold and
 * active-call switching, and removal. A session enters through addCallSession, which registers
 * this manager as its listener, and onStateChange then drives tones,
 * updateActiveCallSession/clearActiveCallSession and removal on DESTROYED. Merged calls take a
 * separate path: a child leaves the list when merged in and returns when removed, and a merged
 * call left with one child is swapped back to that child. A ReentrantLock guards the list and the
 * active flags, while conference sessions refresh recording and video-track state asynchronously
 * from the conference detail.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.ITrack
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.M800MergedCallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.RingtoneType
import com.m800.sdk.call.internal.CallSessionManager
import com.m800.sdk.call.internal.InternalCallSession
import com.m800.sdk.call.internal.InternalMergedCallSession
import com.m800.sdk.call.internal.RingtoneController
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.conversation.M800ConferenceDetail
import com.m800.sdk.core.internal.logger.M800Logger

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * m800Core must actually be an M800InternalCore, because the logger field casts it while the
 * object is built. A null ringtoneController turns every tone call into a no-op through the safe
 * calls.
 */
class M800CallSessionManager(
    val m800Core: M800Base,
    private val ringtoneController: RingtoneController?
) : M800CallSession.Listener, M800MergedCallSession.Listener, CallSessionManager {

    /**
     * Receives onSwapToCall, onCallTerminated and onCallDestroyed; when it is null no one is told.
     * It is a plain field, not guarded by locker.
     */
    private var callFlowListener: CallSessionManager.CallFlowListener? = null

    /**
     * Remembers the one call that was force-held when the phone line went busy, so the same call
     * can be released later; a second busy event overwrites it.
     */
    private var forceHeldCallId: String? = null

    internal val TAG = M800CallSessionManager::class.java.simpleName
    internal val logger: M800Logger = (m800Core as M800InternalCore).logger

    // thread-safe collection
    private val sessions = CopyOnWriteArrayList<M800CallSession>()
    /**
     * Starts false, so the hold, incoming, outgoing and terminate tones stay silent and
     * stopPlayingRingtone does nothing until setAutoPlayRingtone(true) is called.
     */
    private val autoPlayRingtone = AtomicBoolean(false)

    /**
     * Must be reentrant: clearActiveCallSession calls getActiveCallSession while already holding
     * it, and both take the lock again on the same thread.
     */
    private val locker = ReentrantLock()

    /**
     * Builds one track entry per participant; the role "owner" marks the room host (the last owner
     * wins), and the presenter gets an open SCREEN track. Example: A is the owner with the camera
     * off and B presents, giving host A, presenter B and tracks [A CAMERA closed, B SCREEN open].
     * If no owner is found, the session is never given the map.
     */
    internal fun initSessionVideoTrackMapState(
        session: M800CallSession?,
        result: M800ConferenceDetail?
    ) {
        var roomHostEId: String? = null
        var presenterEId: String? = null
        val videoTracks = mutableListOf<ConferenceTrackController.UserInfo>()
        val participantList = result?.participantList
        if (result != null && participantList != null) {
            for (user in participantList) {
                val userEId = user.user.eId
                if (user.role == "owner") {
                    roomHostEId = userEId
                }
                val userInConf = user.joinStatus
                val isPresentUser = result.presenterEid == userEId
                if (isPresentUser) {
                    presenterEId = userEId
                }
                // the presenter's track is a screen share and always open
                val info = ConferenceTrackController.UserInfo(
                    eid = userEId,
                    type = if (isPresentUser) M800CallControl.VideoTrackType.SCREEN else M800CallControl.VideoTrackType.CAMERA,
                    isOpen = if (isPresentUser) true else user.isOpenCamera
                )
                videoTracks.add(info)
            }
        }

        // Only runs when an owner was found; the presenter may still be null.
        roomHostEId?.let {
            (session as InternalCallSession).initialVideoTrackMapData(
                roomHostEId = it,
                presenterEId = presenterEId,
                videoTrackInfo = videoTracks
            )
        }
    }

    private fun playCallRecorded() {
        ringtoneController?.playRingtone(RingtoneType.CALL_RECORDED)
    }

    private fun playHoldTone() {
        if (autoPlayRingtone.get()) {
            ringtoneController?.playRingtone(RingtoneType.HOLD_TONE)
        }
    }

    /**
     * The ringing session is itself in the list, so a size above one means another call already
     * exists and the multi-call tone is chosen.
     */
    private fun playIncomingCallRingtone() {
        if (autoPlayRingtone.get()) {
            val type = if (sessions.size > 1) {
                RingtoneType.MULTI_CALL_IN_RING_TONE
            } else {
                RingtoneType.CALL_IN_RING_TONE
            }
            ringtoneController?.playRingtone(type)
        }

    }

    private fun playOutgoingCallRingtone() {
        if (autoPlayRingtone.get()) {
            ringtoneController?.playRingtone(RingtoneType.CALL_OUT_TONE)
        }
    }

    /**
     * Any current tone is stopped first. REJECT then plays the decline tone, while an incoming
     * CANCEL or a TIMEOUT in either direction plays the missed-call tone. Example: a cancelled
     * outgoing call matches neither branch and stays silent.
     */
    private fun playTerminateRingtone(callSession: M800CallSession) {
        if (autoPlayRingtone.get()) {
            if (ringtoneController?.isPlayingRingtone() == true) {
                ringtoneController.stopRingtone()
            }
            val terminatedResult = callSession.terminatedReason?.terminatedResult
            logger.i(
                TAG,
                "terminatedResult=$terminatedResult"
            )
            if (terminatedResult == M800CallResult.REJECT) {
                ringtoneController?.playRingtone(RingtoneType.DECLINE_TONE)
            } else if ((callSession.direction == M800CallControl.Direction.INCOMING &&
                        terminatedResult == M800CallResult.CANCEL)
                || terminatedResult == M800CallResult.TIMEOUT
            ) {
                ringtoneController?.playRingtone(RingtoneType.MISS_CALL_TONE)
            }
        }
    }

    /**
     * Walks the list in order; the first session whose callId matches becomes active, and every
     * other session is set inactive, including later ones with the same callId. If nothing
     * matches, all sessions end up inactive.
     */
    private fun setActiveCallSessionById(callId: String) {
        locker.withLock {
            var isChanged = false
            for (session in sessions) {
                if (isChanged) {
                    (session as InternalCallSession).setActive(false)
                } else {
                    val isCurrentCall = session.callId == callId
                    if (isCurrentCall) {
                        isChanged = true
                    }
                    (session as InternalCallSession).setActive(isCurrentCall)
                }
            }
        }
    }

    /**
     * Gated by the auto-play flag, so with it off this leaves any tone that is already playing
     * untouched.
     */
    private fun stopPlayingRingtone() {
        if (autoPlayRingtone.get()) {
            if (ringtoneController?.isPlayingRingtone() == true) {
                ringtoneController.stopRingtone()
            }
        }
    }

    /**
     * Runs the detail lookup in a new Default-dispatcher scope that is not tied to this manager.
     * On success the recording start comes from the first recording event's startAt, and the
     * video-track map is rebuilt only when checkVideoState is set.
     */
    private fun updateConfRecordStateAndVideoStateByOriginRoomId(
        originRoomId: String,
        session: M800CallSession?,
        checkRecordingState: Boolean,
        checkVideoState: Boolean
    ) {
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            m800Core.conversationManager.getConferenceDetail(
                conversationId = originRoomId,
                getConferenceDetailCallback = { result, error ->
                    if (error != null) {
                        logger.errorException(TAG, "updateConfRecordStateByConfId error", error)
                    } else {
                        if (checkRecordingState) {
                            result?.recordingEventList?.firstOrNull()?.startAt?.let {
                                (session as InternalCallSession).setStartRecording(it)
                            }
                        }
                        if (checkVideoState) {
                            initSessionVideoTrackMapState(
                                session = session,
                                result = result
                            )
                        }
                    }
                })
        }
    }


    /**
     * Resolves the session's roomId to its origin conference room, then fetches the detail.
     * Recording start is fetched only when the session is not already recording, while video state
     * is always refreshed. Non-conference sessions, a null roomId or a lookup error stop the
     * chain.
     */
    private fun updateConferenceCallRecordStateAndVideoState(
        session: M800CallSession,
        isRecording: Boolean
    ) {
        if (session.isConferenceCall) {
            session.roomId?.let {
                m800Core.roomManager.getConferenceOriginRoomIdByRoomId(roomId = it) { originRoomId, error ->
                    if (error != null) {
                        logger.errorException(
                            TAG,
                            "updateConferenceCallRecordStateAndVideoState error",
                            error
                        )
                        return@getConferenceOriginRoomIdByRoomId
                    }
                    originRoomId?.let {
                        updateConfRecordStateAndVideoStateByOriginRoomId(
                            originRoomId = it,
                            session = session,
                            checkRecordingState = !isRecording,
                            checkVideoState = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Rejects sessions at or past TERMINATED in the State ordering, and duplicates by equals. The
     * listener is registered before the add; a merged session uses its own listener interface, and
     * any rejection returns false.
     */
    override fun addCallSession(callSession: M800CallSession): Boolean {
        locker.withLock {
            if (callSession.state < M800CallControl.State.TERMINATED && !sessions.contains(
                    callSession
                )
            ) {
                if (callSession.callType == M800CallControl.CallType.MERGED_CALL) {
                    (callSession as M800MergedCallSession).addListener(this)
                } else {
                    callSession.addCallSessionListener(this)
                }

                val isAdded = sessions.add(callSession)
                if (isAdded) {
                    logger.d(
                        TAG,
                        "addCallSession : callSession(${callSession.callId}) is added"
                    )
                } else {
                    logger.e(
                        TAG,
                        "addCallSession : failed to add callSession(${callSession.callId})"
                    )
                }
                return isAdded
            } else {
                logger.e(
                    TAG,
                    "addCallSession : add failed, state=${callSession.state}, isExisted=${
                        sessions.contains(
                            callSession
                        )
                    }"
                )
                return false
            }
        }
    }

    override fun clearActiveCallSession(callSession: M800CallSession) {
        logger.i(
            TAG,
            "clearActiveCallSession : callSession=${callSession.callId}, activeSession=${getActiveCallSession()?.callId}"
        )
        // Acts only when the given call is the active one, compared by callId. Otherwise the
        // current active session is left as it is. The active session is looked up once under the
        // lock, so the same session is checked and marked inactive.
        locker.withLock {
            val activeSession = getActiveCallSession()
            if (activeSession != null && callSession.callId == activeSession.callId) {
                logger.i(
                    TAG,
                    "clearActiveCallSession : De-active session=${activeSession.callId}"
                )
                (activeSession as InternalCallSession).setActive(false)
            }
        }
    }

    /**
     * Returns the first session in list order whose isActive is set, or null. Holding the lock
     * keeps the result consistent with setActiveCallSessionById.
     */
    override fun getActiveCallSession(): M800CallSession? {
        locker.withLock {
            for (session in sessions) {
                if ((session as InternalCallSession).isActive) {
                    return session
                }
            }
            return null
        }
    }

    /**
     * First match by callId, or null when no session in the list has that callId.
     */
    override fun getCallSession(callId: String): M800CallSession? {
        locker.withLock {
            for (session in sessions) {
                if (session.callId == callId) {
                    return session
                }
            }

            return null
        }
    }

    /**
     * Returns a read-only view over the live list, so the caller later sees adds and removes, and
     * the lock covers only creating the view.
     */
    override fun getCallSessions(): List<M800CallSession> {
        locker.withLock {
            return Collections.unmodifiableList(sessions)
        }
    }

    /**
     * On busy, the active session is force-held and its callId is remembered. When the line is
     * free again, that session is released and the id cleared, but only if it is still in the
     * list; otherwise the id stays set.
     */
    override fun handlePhoneStateChanged(isGsmBusy: Boolean) {
        logger.i(TAG, "handlePhoneStateChanged : isGsmBusy=$isGsmBusy")
        if (isGsmBusy) {
            getActiveCallSession()?.let {
                logger.i(TAG, "handlePhoneStateChanged : set ForceHeld true to call $forceHeldCallId")
                forceHeldCallId = it.callId
                (it as InternalCallSession).setIsForceHeld(true)
            }
        } else {
            forceHeldCallId?.let {
                getCallSession(it)
            }?.let {
                logger.i(TAG, "handlePhoneStateChanged : set ForceHeld false to call $forceHeldCallId")
                (it as InternalCallSession).setIsForceHeld(false)
                forceHeldCallId = null
            }
        }
    }

    /**
     * This manager takes no action on these events; only state changes, media start and
     * merged-call membership affect it.
     */
    override fun on3pccEventChanged(callSession: M800CallSession) {
    }

    override fun onAddTrack(track: ITrack) {
    }

    /**
     * A child that joins a merged call leaves this list, which also runs its
     * stopPeerConnectionAction and unregisters this listener; from then on the merged session
     * stands in for it.
     */
    override fun onCallSessionAdded(
        mergedCallSession: M800MergedCallSession,
        callSession: M800CallSession
    ) {
        logger.i(
            TAG,
            "onCallSessionAdded : mergedCallSession=${mergedCallSession.callId}, callSession=${callSession.callId}"
        )
        removeCallSession(callSession)
    }

    /**
     * The removed child is tracked again on its own. If the merged call was not hung up and has
     * one child left, that child is promoted; for example, when B leaves a merge of A and B, B is
     * re-added and the call swaps to A.
     */
    override fun onCallSessionRemoved(
        mergedCallSession: M800MergedCallSession,
        callSession: M800CallSession
    ) {
        logger.i(
            TAG,
            "onCallSessionRemoved : mergedCallSession=${mergedCallSession.callId}, callSession=${callSession.callId}"
        )
        addCallSession(callSession)
        if (!(mergedCallSession as InternalMergedCallSession).isHangup &&
            mergedCallSession.children.size == 1) {
            swapToRemainedCallSession(mergedCallSession = mergedCallSession)
        }
    }

    override fun onCallTransferred(callSession: M800CallSession) {
    }

    override fun onFrameStatusChanged(
        callSession: M800CallSession,
        trackId: String,
        width: Int,
        height: Int,
        rotation: Int
    ) {
        // do nothing
    }

    override fun onHoldFinish(callSession: M800CallSession) {
    }

    /**
     * Silences the ring or dial tone as soon as media is about to start.
     */
    override fun onMediaWillStart(callSession: M800CallSession, media: M800CallControl.Media) {
        stopPlayingRingtone()
    }

    override fun onRecordingChanged(callSession: M800CallSession, isRecording: Boolean) {
    }

    override fun onRecordingError(
        callSession: M800CallSession,
        recordingEventAction: M800CallSession.M800CallRecordingEventAction
    ) {
    }

    override fun onRemoteVideoStatusChanged(
        callSession: M800CallSession,
        trackIdList: List<String>,
        userEId: String,
        type: M800CallControl.VideoTrackType,
        enabled: Boolean
    ) = Unit

    override fun onSipGatewayOfferFailed(
        callSession: M800CallSession,
        throwable: Throwable
    ) = Unit

    override fun onSpeakerStatusChanged(status: Boolean) {
    }

    override fun onStateChange(callSession: M800CallSession, newState: M800CallControl.State) {
        logger.i(
            TAG,
            "onStateChange : callSession=${callSession.callId} newState = $newState"
        )

        // The branches below cast or call methods that need an InternalCallSession, so any other
        // type is only logged.
        if (callSession !is InternalCallSession) {
            logger.e(
                TAG,
                "Received state change not belonging to an InternalCallSession."
            )
            return
        }

        // The incoming ringtone plays on ESTABLISHED, which is the state this code uses for an
        // incoming call that has arrived but is not yet answered.
        if (newState == M800CallControl.State.ESTABLISHED &&
            callSession.direction == M800CallControl.Direction.INCOMING
        ) {
            playIncomingCallRingtone()

        } else if (
            (newState == M800CallControl.State.TRYING || newState == M800CallControl.State.INITIALIZING) &&
            callSession.direction == M800CallControl.Direction.OUTGOING
        ) {
            // Before dialing, the current active call is put on hold; the new call becomes active
            // only when it reaches TALKING.
            getActiveCallSession()?.let {
                it.setHold(true)
            }
            playOutgoingCallRingtone()

        } else if (newState == M800CallControl.State.TALKING ||
            newState == M800CallControl.State.UNHELD
        ) {
            // Answering or resuming stops the tone and makes this call the active one, holding the
            // previous one. A conference call then refreshes its recording and video state.
            stopPlayingRingtone()
            updateActiveCallSession(callSession)
            updateConferenceCallRecordStateAndVideoState(
                session = callSession,
                isRecording = callSession.isRecording
            )

        } else if (newState == M800CallControl.State.HELD ||
            newState == M800CallControl.State.FORCE_HELD ||
            newState == M800CallControl.State.REMOTE_HELD
        ) {
            // Clears the active mark only if this call was the active one.
            playHoldTone()
            clearActiveCallSession(callSession)

        } else if (newState == M800CallControl.State.TERMINATED) {
            // The session stays in the list after TERMINATED and is removed only at DESTROYED.
            playTerminateRingtone(callSession)
            clearActiveCallSession(callSession)
            callFlowListener?.onCallTerminated(callSession.callId)

        } else if (newState == M800CallControl.State.DESTROYED) {
            stopPlayingRingtone()
            // Removal also detaches this listener, so no further callbacks arrive for this
            // session.
            removeCallSession(callSession)
            callFlowListener?.onCallDestroyed(callSession.callId, callSession.sipGroupUrl)
        }
    }

    /**
     * Merged calls never trigger ringtones. ESTABLISHED asks the flow listener to swap to the
     * merged call and ignores its answer. TERMINATED and DESTROYED remove the call, TALKING makes
     * it active and HELD clears it.
     */
    override fun onStateChange(mergedCallSession: M800MergedCallSession, newState: M800CallControl.State) {
        logger.i(
            TAG,
            "onStateChange : mergedCallSession=${mergedCallSession.callId}, newState=$newState"
        )
        if (newState == M800CallControl.State.ESTABLISHED) {
            callFlowListener?.onSwapToCall(mergedCallSession)
        } else if (newState == M800CallControl.State.TERMINATED ||
            newState == M800CallControl.State.DESTROYED
        ) {
            removeCallSession(mergedCallSession)
            clearActiveCallSession(mergedCallSession)
        } else if (newState == M800CallControl.State.TALKING) {
            updateActiveCallSession(mergedCallSession)
        } else if (newState == M800CallControl.State.HELD) {
            clearActiveCallSession(mergedCallSession)
        } else {
            logger.w(
                TAG,
                "onStateChange(M800MergedCallSession) : unhandled state=$newState"
            )
        }
    }

    override fun onUnHoldFinish(callSession: M800CallSession) {
    }

    override fun onVideoQualityChanged(callSession: M800CallSession, quality: Double) = Unit

    override fun onVoiceQualityChanged(
        callSession: M800CallSession,
        oldQuality: CallQuality,
        newQuality: CallQuality
    ) = Unit

    /**
     * Matches by equals. A single call also runs stopPeerConnectionAction, while a merged call is
     * only unregistered. A session not in the list returns false with no other effect.
     */
    override fun removeCallSession(callSession: M800CallSession): Boolean {
        locker.withLock {
            return if (sessions.remove(callSession)) {
                logger.d(
                    TAG,
                    "removeCallSession : callSession(${callSession.callId}) is removed"
                )
                if (callSession.callType == M800CallControl.CallType.MERGED_CALL) {
                    (callSession as M800MergedCallSession).removeListener(this)
                } else {
                    callSession.stopPeerConnectionAction()
                    callSession.removeCallSessionListener(this)
                }
                true
            } else {
                logger.e(
                    TAG,
                    "removeCallSession : Failed to remove callSession(${callSession.callId})"
                )
                false
            }
        }
    }

    override fun setAutoPlayRingtone(isEnabled: Boolean) {
        // Net effect is always setting the flag. Example: with the flag false, set(true) makes
        // CAS(false, true) succeed; with it already true, CAS(false, true) fails and the flag
        // stays true.
        autoPlayRingtone.compareAndSet(!isEnabled, isEnabled)
    }

    override fun setCallFlowListener(listener: CallSessionManager.CallFlowListener?) {
        // Replaces any earlier listener; null detaches it.
        callFlowListener = listener
    }

    /**
     * Requires exactly one remaining child. That child is re-added to this list, and the flow
     * listener is asked to swap to it. On true, the child is detached from the merged call and the
     * merged call is ended; on false, the child is dropped from this list again.
     */
    fun swapToRemainedCallSession(mergedCallSession: M800MergedCallSession) {
        logger.i(
            TAG,
            "swapToRemainedCallSession : mergedCallSession=${mergedCallSession.callId}"
        )
        if (mergedCallSession.children.size != 1) {
            logger.e(TAG, "swapToRemainedCallSession : children size is not equal to 1")
            return
        }

        val remainedSession = mergedCallSession.children[0] as M800CallSession
        if (addCallSession(remainedSession)) {
            if (callFlowListener?.onSwapToCall(remainedSession) == true) {
                mergedCallSession as InternalMergedCallSession
                if (!mergedCallSession.removeCallSession(remainedSession)) {
                    logger.e(
                        TAG,
                        "swapToRemainedCallSession : failed to remove sub call session in merged call."
                    )
                }
                mergedCallSession.endCall()
            } else {
                logger.e(
                    TAG,
                    "swapToRemainedCallSession : failed to swap to single call session (" +
                            "${remainedSession.callId})."
                )
                removeCallSession(remainedSession)
            }
        } else {
            logger.e(
                TAG,
                "swapToRemainedCallSession : Failed to add single call session back to CallSessionManager."
            )
        }
    }

    /**
     * Compares by equals, not by callId. When the session differs from the active one, the
     * previous active call is held first and the new call is then marked active by callId.
     * Example: with A active and B reaching TALKING, A.setHold(true) runs and B becomes the only
     * active session.
     */
    override fun updateActiveCallSession(callSession: M800CallSession) {
        val activeSession = getActiveCallSession()
        logger.i(
            TAG,
            "updateActiveCallSession : callSession=${callSession.callId}, activeSession=${activeSession?.callId}"
        )

        if (callSession != activeSession) {

            logger.i(
                TAG,
                "updateActiveCallSession : setHold session=${activeSession?.callId}"
            )
            activeSession?.setHold(true)

            setActiveCallSessionById(callSession.callId)
        }
    }

    /**
     * Same origin-room lookup as the state refresh above, but it always fetches recording state
     * and never touches the video-track map.
     */
    override fun updateConferenceCallRecordState(session: M800CallSession) {
        if (session.isConferenceCall) {
            session.roomId?.let {
                m800Core.roomManager.getConferenceOriginRoomIdByRoomId(roomId = it) { originRoomId, error ->
                    if (error != null) {
                        logger.errorException(
                            TAG,
                            "updateConferenceCallRecordState error",
                            error
                        )
                        return@getConferenceOriginRoomIdByRoomId
                    }

                    originRoomId?.let {
                        updateConfRecordStateAndVideoStateByOriginRoomId(
                            originRoomId = it,
                            session = session,
                            checkRecordingState = true,
                            checkVideoState = false
                        )
                    }
                }
            }
        }
    }
}
