/*
 * Wraps an IAudioTrack as a LiveConnect audio track; shared track behaviour comes from the base
 * class, and volume changes pass straight through.
 */
package com.m800.sdk.call

import com.m800.sdk.call.liveconnect.ILiveConnectAudioTrack

internal class LiveConnectAudioWebRTCTrack(private val m800AudioTrack: IAudioTrack) :
    LiveConnectWebRTCTrackImpl(m800AudioTrack),
    ILiveConnectAudioTrack {

    override fun setVolume(volume: Double) {
        m800AudioTrack.setVolume(volume)
    }
}
