/*
 * Remote video track with an owner user id, a changeable track type, and sinks that can be
 * attached and detached.
 */
package com.m800.sdk.call.internal.track

import com.m800.sdk.call.internal.api.M800CallSession

interface IVideoTrack : ITrack {

    val userId: String?

    var trackType: M800CallSession.VideoTrackType

    fun addSink(sink: IM800VideoSink)

    fun removeSink(sink: IM800VideoSink)
}
