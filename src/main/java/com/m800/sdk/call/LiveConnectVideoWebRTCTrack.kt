/*
 * Adapts an IVideoTrack into a LiveConnect video track: id, enabled state and type come from the
 * base wrapper around the same track object, while sink registration goes straight to it.
 */
package com.m800.sdk.call

import com.m800.sdk.call.liveconnect.ILiveConnectVideoTrack

class LiveConnectVideoWebRTCTrack(private val m800VideoTrack: IVideoTrack) :
    LiveConnectWebRTCTrackImpl(m800VideoTrack), ILiveConnectVideoTrack {

    override fun addSink(sink: IM800VideoSink) {
        m800VideoTrack.addSink(sink)
    }

    override fun removeSink(sink: IM800VideoSink) {
        m800VideoTrack.removeSink(sink)
    }
}
