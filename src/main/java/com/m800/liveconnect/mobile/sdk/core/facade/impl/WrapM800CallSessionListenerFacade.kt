/*
 * Bridges per-session call events from M800CallSession.Listener to a FacadeCallSessionListener.
 * Every session callback ignores its session argument and reports the stored callSessionFacase
 * instead, so one wrapper is bound to one session facade. Enumerated values become strings: by
 * name for state, media and voice quality, and by value for video track type. The recording error
 * action is copied into a LiveConnectCallRecordingEventAction. Tracks, track ids, dimensions,
 * flags and throwables pass through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallRecordingEventAction
import com.m800.liveconnect.mobile.sdk.core.facade.FacadeCallSessionListener
import com.m800.sdk.call.ITrack
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.common.CallQuality

/**
 * callSessionFacase is the only session the listener ever sees. An instance registered on more
 * than one session would therefore report all their events against the same facade.
 */
class WrapM800CallSessionListenerFacade(val callSessionFacase: M800CallSessionFacade,
                                        val listener: FacadeCallSessionListener) : M800CallSession.Listener {

    override fun on3pccEventChanged(callSession: M800CallSession) {
        return listener.on3pccEventChanged(callSessionFacase)
    }

    /**
     * The track is passed on as the SDK's ITrack, without conversion.
     */
    override fun onAddTrack(track: ITrack) {
        return listener.onAddTrack(track)
    }

    override fun onCallTransferred(callSession: M800CallSession) {
        return listener.onCallTransferred(callSessionFacase)
    }

    override fun onFrameStatusChanged(callSession: M800CallSession,
                                      trackId: String,
                                      width: Int,
                                      height: Int,
                                      rotate: Int) {
        return listener.onFrameStatusChanged(callSessionFacase, trackId, width, height, rotate)
    }

    override fun onHoldFinish(callSession: M800CallSession) {
        return listener.onHoldFinish(callSessionFacase)
    }

    override fun onMediaWillStart(callSession: M800CallSession, media: M800CallControl.Media) {
        listener.onMediaWillStart(callSessionFacase, media.name)
    }

    override fun onRecordingChanged(callSession: M800CallSession, isRecording: Boolean) {
        return listener.onRecordingChanged(callSessionFacase, isRecording)
    }

    override fun onRecordingError(callSession: M800CallSession,
                                  m800recordingEventAction: M800CallSession.M800CallRecordingEventAction) {
        // The recording action is rebuilt from isAuto, recorderEID and code, in that constructor
        // order.
        listener.onRecordingError(
            callSessionFacase,
            m800recordingEventAction.run {LiveConnectCallRecordingEventAction(isAuto, recorderEID, code)}
        )
    }

    override fun onRemoteVideoStatusChanged(callSession: M800CallSession,
                                            trackIdList: MutableList<String>,
                                            userEId: String,
                                            type: M800CallControl.VideoTrackType,
                                            on: Boolean) {
        // trackIdList is handed over as the same mutable list object rather than a copy, and the
        // video track type is reduced to its value field.
        listener.onRemoteVideoStatusChanged(callSessionFacase, trackIdList, userEId, type.value, on)
    }

    override fun onSipGatewayOfferFailed(callSession: M800CallSession, throwable: Throwable) {
        return listener.onSipGatewayOfferFailed(callSessionFacase, throwable)
    }

    /**
     * This callback carries no session, so only the on flag reaches the listener.
     */
    override fun onSpeakerStatusChanged(on: Boolean) {
        listener.onSpeakerStatusChanged(on)
    }

    override fun onStateChange(callSession: M800CallSession, newState: M800CallControl.State) {
        return listener.onStateChange(callSessionFacase, newState.name)
    }

    override fun onUnHoldFinish(callSession: M800CallSession) {
        return listener.onUnHoldFinish(callSessionFacase)
    }

    override fun onVideoQualityChanged(callSession: M800CallSession, videoQuality: Double) {
        listener.onVideoQualityChanged(callSessionFacase, videoQuality)
    }

    override fun onVoiceQualityChanged(callSession: M800CallSession,
                                       oldQuality: CallQuality,
                                       newQuality: CallQuality) {
        // Both qualities are passed as names, old first and then new, so listeners compare strings
        // rather than CallQuality values.
        listener.onVoiceQualityChanged(callSessionFacase, oldQuality.name, newQuality.name)
    }
}
