/*
 * Contract of the per-call media track manager. It covers local audio, camera and screen-share
 * tracks on one PeerConnection, remote tracks and their render sinks, DTMF, and the statistics and
 * quality settings. In TrackControllerImpl, initialize supplies the context, factory and
 * connection and has to come before the media calls, and onCallDestroy releases all of them.
 */
package com.m800.sdk.call.internal.track

import android.content.Context
import android.content.Intent

import com.m800.sdk.call.internal.api.M800CallSession

import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

internal interface TrackController {

    val isCameraDisable: Boolean
    val isIncludeLocalVideo: Boolean
    val localVideoTrackState: M800CallSession.TrackState
    val screenCaptureTrackState: M800CallSession.TrackState
    val localAudioTrackState: M800CallSession.TrackState
    val isLocalScreenShareEnabled: Boolean
    val isLocalVideoEnabled: Boolean
    val isIncludeVideo: Boolean
    val qualityConfig: QualityHelper.Config
    /**
     * In TrackControllerImpl, the audio score kept every fifth statistics round, or -1 before the
     * first one.
     */
    val gAKeepAudioQuality: Double

    fun initialize(context: Context,
                   factory: PeerConnectionFactory?,
                   mPeerConnection: PeerConnection?)

    fun removeRemoteVideoSink(
            trackId: String?,
            mSpeakerphoneStateChangeListener: IM800VideoSink)

    fun addRemoteVideoSink(trackId: String?,
                           mSpeakerphoneStateChangeListener: IM800VideoSink)

    /**
     * Sends the last known frame size of a remote track to the listener again.
     */
    fun reTriggerFrameChangedNotify(trackId: String?)

    fun addLocalVideoSink(mLocalPreviewSink: IM800VideoSink)

    fun removeLocalVideoSink(mLocalPreviewSink: IM800VideoSink)

    /**
     * Registers a remote track so that the remote sinks and frame monitoring attach to it.
     */
    fun addRemoteTrack(track: ITrack): String?

    fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo?

    fun onCallDestroy()

    fun getRemoteVideoTrackType(trackId: String?): M800CallSession.VideoTrackType

    fun switchCamera()

    fun enableLocalVideo(enable: Boolean): Boolean

    fun enableLocalAudio(enable: Boolean): Boolean

    fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?)

    /**
     * In TrackControllerImpl, connection-bound state is released only when the given connection is
     * the current one.
     */
    fun onRemovePeerConnection(pc: PeerConnection?)

    fun switchNetworkChange(isReachable: Boolean)

    fun initScreenCapture(enabled: Boolean)

    fun enableScreenCapture(enable: Boolean, screenCaptureResultData: Intent?): Boolean

    fun stopWebRTCStatistic()

    fun sendVideoStatusChangedRequest(callId: String, roomId: String, trackType: String, enabled: Boolean)

    fun setIncludeLocalVideo(enable: Boolean)

    fun changeScreenCaptureResolution(orientation: Int)

    fun setRemoteVideoEnabled(trackId: String?, type: String, enabled: Boolean): List<String>?

    fun isRemoteVideoEnabled(trackId: String?): Boolean

    fun initLocalVideo(enabled: Boolean)

    fun sendDTMF(dtmf: String): Boolean
}
