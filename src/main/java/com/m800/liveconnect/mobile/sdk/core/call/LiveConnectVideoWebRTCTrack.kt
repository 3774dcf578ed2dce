/*
 * Adds attaching and detaching video sinks to the shared track wrapper, forwarding each call to
 * the wrapped WebRTC video track.
 */
package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.IVideoTrack

/**
 * Video track based on WebRTC
 */
internal class LiveConnectVideoWebRTCTrack(
    private val m800VideoTrack: IVideoTrack
): LiveConnectWebRTCTrackImpl(m800VideoTrack), ILiveConnectVideoTrack {
    override fun addSink(sink: IM800VideoSink) {
        m800VideoTrack.addSink(sink)
    }

    override fun removeSink(sink: IM800VideoSink) {
        m800VideoTrack.removeSink(sink)
    }
}
