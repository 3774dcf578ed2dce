/*
 * Defines media-track control for one WebRTC call. Once initialize receives the Context,
 * PeerConnectionFactory and PeerConnection, it manages local audio, camera and screen-capture
 * tracks, remote video tracks addressed by track ID, video sinks, DTMF, transmission modes and
 * re-invites. ICE changes, peer-connection removal and call destruction are passed in through
 * onIceConnectionChange, onRemovePeerConnection and onCallDestroy.
 */
package com.m800.sdk.call.internal

import android.content.Context

import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.ITrack
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.internal.impl.QualityHelper

import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

internal interface TrackController {
    fun getQualityConfig(): QualityHelper.Config

    fun initialize(context: Context, peerConnectionFactory: PeerConnectionFactory, peerConnection: PeerConnection)

    fun onCallDestroy()

    fun onIceConnectionChange(state: PeerConnection.IceConnectionState?)

    fun onRemovePeerConnection(peerConnection: PeerConnection?)

    fun addRemoteTrack(track: ITrack): String

    fun enableScreenCapture(enable: Boolean)

    fun initLocalVideo(enable: Boolean)

    fun switchCamera()

    fun getLocalVideoTrackState(): M800CallControl.TrackState

    fun getScreenCaptureTrackState(): M800CallControl.TrackState

    fun getLocalAudioTrackState(): M800CallControl.TrackState

    fun stopWebRTCStatistic()

    fun enableLocalAudio(enable: Boolean): Boolean

    fun enableLocalVideo(enable: Boolean): Boolean

    fun isLocalVideoEnabled(): Boolean

    fun setRemoteVideoEnabled(id: String, type: String, enabled: Boolean): List<String>

    fun isRemoteVideoEnabled(trackId: String): Boolean

    /**
     * isIncludeLocalVideo is writable, whereas isIncludeVideo() can only be queried.
     */
    var isIncludeLocalVideo: Boolean

    fun isIncludeVideo(): Boolean

    fun isCameraDisable(): Boolean

    fun addLocalVideoSink(sink: IM800VideoSink)

    fun removeLocalVideoSink(sink: IM800VideoSink)

    fun getRemoteVideoTrackType(trackId: String): M800CallControl.VideoTrackType

    fun getRemoteVideoTrackFrameInfo(trackId: String): FrameInfo

    /**
     * Remote sinks are addressed by track ID, while the local sink methods take no ID.
     */
    fun addRemoteVideoSink(trackId: String, sink: IM800VideoSink)

    fun removeRemoteVideoSink(trackId: String, sink: IM800VideoSink)

    fun reTriggerFrameChangedNotify(trackId: String)

    fun sendVideoStatusChangedRequest(callId: String, roomId: String, type: String, enabled: Boolean)

    /**
     * Takes the mode as a raw Int and returns nothing, unlike setTransmissionMode, which returns a
     * Boolean.
     */
    fun setCurrentTransmissionMode(mode: Int)

    fun setTransmissionMode(mode: Int): Boolean

    fun switchNetworkChange(isReachable: Boolean)

    fun sendDTMF(digits: String): Boolean

    fun reInvite()
}
