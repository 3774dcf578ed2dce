/*
 * Adapts call-session events to the facade listener. Each callback forwards to the wrapped
 * FacadeCallSessionListener and puts the single facade given at construction in place of the
 * M800CallSession it receives, so one wrapper serves exactly one facade. Call state, media and
 * call quality enums are passed on as their constant names, and the video track type as its value.
 * A recording error is copied into a LiveConnectCallRecordingEventAction.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.ITrack
import com.m800.sdk.call.LiveConnectCallRecordingEventAction
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.facade.FacadeCallSessionListener

/**
 * A class wraps [com.m800.sdk.call.facade.FacadeCallSessionListener] into [M800CallSession.Listener].
 */
class WrapM800CallSessionListenerFacade(
        val callSessionFacase: M800CallSessionFacade,
        val listener: FacadeCallSessionListener)
    : M800CallSession.Listener {

    /**
     * Tracks and speaker status carry no session, so they are forwarded as-is without the facade.
     */
    override fun onAddTrack(track: ITrack) {
        listener.onAddTrack(track)
    }

    override fun onFrameStatusChanged(
            callSession: M800CallSession, trackId: String, width: Int, height: Int, rotation: Int) {
        listener.onFrameStatusChanged(callSessionFacase, trackId, width, height, rotation)
    }

    override fun on3pccEventChanged(callSession: M800CallSession) {
        listener.on3pccEventChanged(callSessionFacase)
    }

    override fun onCallTransferred(callSession: M800CallSession) {
        listener.onCallTransferred(callSessionFacase)
    }

    override fun onRecordingChanged(callSession: M800CallSession, isRecording: Boolean) {
        listener.onRecordingChanged(callSessionFacase, isRecording)
    }

    override fun onSipGatewayOfferFailed(callSession: M800CallSession, throwable: Throwable) {
        listener.onSipGatewayOfferFailed(callSessionFacase, throwable)
    }

    /**
     * The facade receives the state as the enum constant's name string, so renaming a constant of
     * M800CallControl.State changes what listeners see.
     */
    override fun onStateChange(callSession: M800CallSession, newState: M800CallControl.State) {
        listener.onStateChange(callSessionFacase, newState.name)
    }

    override fun onVideoQualityChanged(callSession: M800CallSession, quality: Double) {
        listener.onVideoQualityChanged(callSessionFacase, quality)
    }

    override fun onVoiceQualityChanged(callSession: M800CallSession, oldQuality: CallQuality, newQuality: CallQuality) {
        listener.onVoiceQualityChanged(callSessionFacase, oldQuality.name, newQuality.name)
    }

    override fun onHoldFinish(callSession: M800CallSession) {
        listener.onHoldFinish(callSessionFacase)
    }

    override fun onUnHoldFinish(callSession: M800CallSession) {
        listener.onUnHoldFinish(callSessionFacase)
    }

    override fun onMediaWillStart(callSession: M800CallSession, media: M800CallControl.Media) {
        listener.onMediaWillStart(callSessionFacase, media.name)
    }

    override fun onRemoteVideoStatusChanged(
            callSession: M800CallSession, trackIdList: MutableList<String>,
            userEId: String, type: M800CallControl.VideoTrackType, enabled: Boolean) {
        // Unlike the other enums here, the track type is passed as its value property, not its
        // name.
        listener.onRemoteVideoStatusChanged(callSessionFacase, trackIdList, userEId, type.value, enabled)
    }

    override fun onSpeakerStatusChanged(status: Boolean) {
        listener.onSpeakerStatusChanged(status)
    }

    override fun onRecordingError(
            callSession: M800CallSession,
            m800recordingEventAction: M800CallSession.M800CallRecordingEventAction) {
        // A new LiveConnectCallRecordingEventAction is built on each error from only isAuto,
        // recorderEID and code, in that constructor order.
        listener.onRecordingError(callSessionFacase, LiveConnectCallRecordingEventAction(
                m800recordingEventAction.isAuto, m800recordingEventAction.recorderEID, m800recordingEventAction.code)
        )
    }
}
