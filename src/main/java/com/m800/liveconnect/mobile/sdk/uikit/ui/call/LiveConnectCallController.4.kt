package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.AudioControllerHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.isCallNeedStopOutgoingTone
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.internal.logger.networkType
import com.m800.sdk.core.internal.util.NetworkQuality
import java.util.concurrent.CopyOnWriteArrayList

class LiveConnectCallController : LifecycleObserver {
    val handlingCallMap = linkedMapOf<String, LiveConnectCallInfo>()
    val preparingConferenceCallList = CopyOnWriteArrayList<String>()
    var currentCallRoomId: String? = null
    val mInsufficientBalanceNotifyHelper = InsufficientBalanceNotifyHelper

    private val callSessionControlListener = object : M800CallSession.M800ControlListener {
        override fun onStateChange(session: CinnoxCallSession, state: CinnoxCallSession.State) {
            // The listener is registered as M800ControlListener, so the session is cast to
            // M800CallSession for serviceName, gaInfo and isMediaStarted; a session of another
            // type fails this cast.
            val m800CallSession = session as M800CallSession
            val roomId = session.callInfo.roomId
            logger.i(logTag, "onCallStateChanged, state=$state, roomId=$roomId")
            // Every step below is keyed by room id, so a session without one is logged and
            // otherwise ignored, including tone and vibration.
            roomId ?: return

            when (state) {
                CinnoxCallSession.State.TALKING -> {
                    NetworkQuality.resetMeasureIntervalToDefault()
                    // Once this call is talking, calls of other services are put on hold;
                    // TERMINATED undoes this with unholdOtherServiceCall.
                    holdOtherServiceCall(m800CallSession.serviceName)
                    mInsufficientBalanceNotifyHelper.resetHelper()
                }
                CinnoxCallSession.State.DESTROYED -> {
                    m800CallSession.gaInfo?.let {
                        logger.i(logTag, "getGaInfo error type is ${m800CallSession.gaInfo?.errorType} & status is ${m800CallSession.gaInfo?.status}")
                        // The event log reads handlingCallMap before unhandleCall runs below, so
                        // it still sees this room's call info.
                        sendCallEventLog(it, m800CallSession, LiveConnectGaHelper.getErrorType(it.errorType), handlingCallMap[session.callInfo.roomId])
                    }

                    // A missing terminated reason counts as not ended by hangup.
                    val isEndByHangup = session.callInfo.terminatedReason?.terminatedResult == CinnoxCallResult.HANGUP

                    unhandleCall(roomId, isEndByHangup)
                    // A destroyed call leaves the preparing conference list as well, so no stale
                    // room id stays there.
                    preparingConferenceCallList.remove(roomId)
                }

                CinnoxCallSession.State.TERMINATED -> {
                    NetworkQuality.resetMeasureIntervalToDefault()
                    // The direction flag tells checkTerminateErrorReason whether this side placed
                    // the call.
                    checkTerminateErrorReason(session.callInfo.terminatedReason, session.callInfo.direction == CinnoxCallSession.Direction.OUTGOING)
                    resetCurrentDefaultMute()
                    unholdOtherServiceCall(m800CallSession.serviceName)
                }

                CinnoxCallSession.State.ESTABLISHED -> {
                    // The network type is logged only when a core instance with a context exists.
                    LiveConnectCore.defaultInstance?.context?.let { logger.networkType(it) }
                }
                else -> {
                }
            }

            logger.i(logTag, "onCallStateChanged state = ${state}  terminatedResult = ${session.callInfo.terminatedReason?.terminatedResult}, terminatedReason = " +
                    "${session.callInfo.terminatedReason?.terminatedReason}, status code = " +
                    "${session.callInfo.terminatedReason?.statusCode}, cause code = ${session.callInfo.terminatedReason?.causeCode} "
            )
            // Runs for every state, including ones the when above ignores, so tone and vibration
            // can follow each change.
            playCallToneAndVibrate(roomId, state, session.callInfo.terminatedReason, m800CallSession.isMediaStarted)


        }

        override fun onRecordingChanged(session: M800CallSession, isRecording:Boolean) {
        }

        override fun onSpeakerStatusChanged(status: Boolean) {

        }

        override fun onHoldFinish(callSession: M800CallSession) {

        }

        override fun onUnHoldFinish(callSession: M800CallSession) {

        }

        override fun onConferenceCallOutReject(
            callSession: M800CallSession,
            event: M800CallSession.M800CallConferenceCallOutRejectEventAction
        ) {

        }

        override fun onRecordingError(
            callSession: M800CallSession,
            recordingEventAction: M800CallSession.M800CallRecordingEventAction
        ) {

        }
    }


    /**
     * The call session track listener.
     */
    private val callSessionTrackListener = object : M800CallSession.M800TrackListener {
        override fun onMediaWillStart(callSession: M800CallSession, media: M800CallSession.Media) {
            logger.i(logTag, "onMediaWillStart")
            // When the outgoing tone must stop, the tone is stopped only if an audio controller
            // exists, while the video player is muted either way.
            if (isCallNeedStopOutgoingTone(callSession, currentCallRoomId)) {
                logger.i(logTag, "isCallNeedStopOutgoingTone is true")
                callManager?.m800AudioController?.let {
                    AudioControllerHelper.stopTone(it)
                }
                CallVideoMediaPlayer.getInstance().mute()
            }
        }

        override fun onRemoteVideoStatusChanged(callSession: M800CallSession, trackIdList: List<String>, userEId: String, type: M800CallSession.VideoTrackType, enabled: Boolean) {
            // A remote camera or screen track turning on upgrades the call to video.
            if (enabled && (type == M800CallSession.VideoTrackType.CAMERA || type == M800CallSession.VideoTrackType.SCREEN)) {
                // Passing null leaves the second argument unset for this update.
                updateCallInfoFromAudioToVideo(callSession.callInfo.roomId, null)
            }
        }

        override fun onAddTrack(track: ITrack) {
        }

        override fun onFrameStatusChanged(callSession: M800CallSession, trackId: String, width: Int, height: Int, rotation: Int) {

        }

        override fun onVoiceQualityChanged(
                callSession: M800CallSession,
                oldQuality: CallQuality,
                newQuality: CallQuality
        ) {
        }
    }
}
