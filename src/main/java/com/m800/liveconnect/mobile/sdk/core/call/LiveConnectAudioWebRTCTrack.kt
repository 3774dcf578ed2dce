/*
 * Adds volume control to the shared track base by forwarding setVolume to the wrapped IAudioTrack.
 */
package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.sdk.call.IAudioTrack

class LiveConnectAudioWebRTCTrack(private val m800AudioTrack: IAudioTrack) :
    LiveConnectWebRTCTrackImpl(m800AudioTrack),ILiveConnectAudioTrack {

    override fun setVolume(volume: Double) {
        m800AudioTrack.setVolume(volume)
    }
}
