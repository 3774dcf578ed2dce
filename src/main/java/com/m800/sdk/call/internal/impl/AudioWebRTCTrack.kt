/*
 * Wraps a WebRTC audio track as an IAudioTrack, handing track, connection and id to WebRTCTrack
 * and forwarding volume changes to the track.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.IAudioTrack
import org.webrtc.AudioTrack
import org.webrtc.PeerConnection

class AudioWebRTCTrack(peerConnection: PeerConnection, audioTrack: AudioTrack, id: String) : WebRTCTrack(peerConnection, audioTrack, id), IAudioTrack
{
    // Typed AudioTrack reference kept for audio-only calls such as setVolume.
    private val audioTrack: AudioTrack = audioTrack

    override fun setVolume(volume: Double)
    {
        // Volume goes to WebRTC unchanged, with no range check here.
        audioTrack.setVolume(volume)
    }
}
