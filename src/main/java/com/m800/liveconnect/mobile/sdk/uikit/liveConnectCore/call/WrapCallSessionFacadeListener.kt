/*
 * Forwards call session facade events to a LiveConnectCallSessionListener, translating facade
 * types into SDK types on the way. Session arguments are converted through
 * callManager.getCallSession. String-coded quality, media, state and video track type values are
 * mapped to their typed forms. Raw tracks are wrapped in a WebRTC track class chosen by their
 * kind. The listener is held strongly and called directly, with no null checks and no return
 * values.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.call

import com.m800.sdk.call.IAudioTrack
import com.m800.sdk.call.ITrack
import com.m800.sdk.call.IVideoTrack
import com.m800.sdk.call.LiveConnectAudioWebRTCTrack
import com.m800.sdk.call.LiveConnectCallRecordingEventAction
import com.m800.sdk.call.LiveConnectCallSessionListener
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.LiveConnectVideoWebRTCTrack
import com.m800.sdk.call.LiveConnectWebRTCTrackImpl
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.call.facade.FacadeCallSessionListener
import com.m800.sdk.core.call.LiveConnectCallMedia
import com.m800.sdk.core.call.LiveConnectCallQuality
import com.m800.sdk.core.call.LiveConnectCallState
import com.m800.sdk.core.logger.LiveConnectLogger

/**
 * Unlike the manager adapter, this class keeps listener as a strong reference, so the listener
 * stays reachable for as long as this object does.
 */
class WrapCallSessionFacadeListener(private val callManager: LiveConnectCallManagerImpl,
                                    val listener: LiveConnectCallSessionListener, private val logger: LiveConnectLogger) : FacadeCallSessionListener {

    /**
     * The order of the when branches matters. A track that is both IVideoTrack and IAudioTrack is
     * wrapped as video, and a track that is neither falls back to LiveConnectWebRTCTrackImpl.
     */
    override fun onAddTrack(track: ITrack) {
        listener.onAddTrack(when (track) {
            is IVideoTrack -> LiveConnectVideoWebRTCTrack(track)
            is IAudioTrack -> LiveConnectAudioWebRTCTrack(track)
            else -> LiveConnectWebRTCTrackImpl(track)
        })
    }

    /**
     * Both quality strings must be names accepted by LiveConnectCallQuality.valueOf. The
     * parameters are shadowed by their converted values.
     */
    override fun onVoiceQualityChanged(callSession: CallSessionFacade, oldQuality: String, newQuality: String){
        val oldQuality =  LiveConnectCallQuality.valueOf(oldQuality)
        val newQuality =  LiveConnectCallQuality.valueOf(newQuality)
        listener.onVoiceQualityChanged(callManager.getCallSession(callSession), oldQuality, newQuality)
    }

    /**
     * The media string must be a name accepted by LiveConnectCallMedia.valueOf, and it is
     * converted before the session lookup.
     */
    override fun onMediaWillStart(callSession: CallSessionFacade, media: String){
        val media =LiveConnectCallMedia.valueOf(media)
        listener.onMediaWillStart(callManager.getCallSession(callSession), media)
    }

    /**
     * Frame size and rotation reach the listener unchanged, alongside the converted session.
     */
    override fun onFrameStatusChanged(callSession: CallSessionFacade, trackId: String, width: Int, height: Int, rotation: Int){
        listener.onFrameStatusChanged(callManager.getCallSession(callSession), trackId, width, height, rotation)
    }

    override fun onSipGatewayOfferFailed(callSession: CallSessionFacade, throwable: Throwable){
        listener.onSipGatewayOfferFailed(callManager.getCallSession(callSession), throwable)
    }


    /**
     * The return inside let leaves the whole method, so the warning runs only when fromName gives
     * null. An unrecognised state is logged and never reaches the listener.
     */
    override fun onStateChange(callSession: CallSessionFacade, newState: String){
        LiveConnectCallState.fromName(newState).let {
            if (it != null) {
                listener.onCallStateChanged(callManager.getCallSession(callSession), it)
                return
            }
            logger.warn("Unknow state $newState")
        }
    }


    /**
     * The type string is mapped with fromName, and that result is passed on as it is, together
     * with the track ids and the user id.
     */
    override fun onRemoteVideoStatusChanged(callSession: CallSessionFacade, trackIdList: List<String>, userEId: String, type: String, enabled: Boolean){
        val  type = LiveConnectVideoTrackType.fromName(type)
        listener.onRemoteVideoStatusChanged(callManager.getCallSession(callSession), trackIdList, userEId, type, enabled)
    }


    override fun onHoldFinish(callSession: CallSessionFacade) {
        listener.onHoldFinish(callManager.getCallSession(callSession))
    }
    override fun on3pccEventChanged(callSession: CallSessionFacade) {
        listener.on3pccEventChanged(callManager.getCallSession(callSession))
    }

    override fun onRecordingError(
        callSession: CallSessionFacade,
        callRecordingEventAction: LiveConnectCallRecordingEventAction
    ) {
        listener.onRecordingError(callManager.getCallSession(callSession), callRecordingEventAction)
    }

    /**
     * This is the only event here without a session, so nothing is looked up.
     */
    override fun onSpeakerStatusChanged(status: Boolean) {
        listener.onSpeakerStatusChanged(status)
    }

    override fun onCallTransferred(callSession: CallSessionFacade) {
        listener.onCallTransferred(callManager.getCallSession(callSession))
    }

    /**
     * The quality is a raw Double that is passed through without mapping.
     */
    override fun onVideoQualityChanged(callSession: CallSessionFacade, quality: Double) {
        listener.onVideoQualityChanged(callManager.getCallSession(callSession), quality)
    }

    override fun onRecordingChanged(callSession: CallSessionFacade, isRecording: Boolean) {
        listener.onRecordingChanged(callManager.getCallSession(callSession), isRecording)
    }

    override fun onUnHoldFinish(callSession: CallSessionFacade) {
        listener.onUnHoldFinish(callManager.getCallSession(callSession))
    }

}
