/*
 * Wraps a WebRTC audio track for a peer connection, leaving shared track handling to WebRTCTrack
 * and adding volume control for IAudioTrack.
 */
package com.m800.sdk.call.internal.track

import com.m800.sdk.call.internal.impl.WebRTCTrack
import org.webrtc.AudioTrack
import org.webrtc.PeerConnection

internal class AudioWebRTCTrack(peerConnection: PeerConnection, private val audioTrack: AudioTrack, id: String)
    : WebRTCTrack(peerConnection, audioTrack, id), IAudioTrack {

    /**
     * Passes the volume unchanged to the WebRTC track, with no range check here.
     */
    override fun setVolume(volume: Double) {
        audioTrack.setVolume(volume)
    }
}
