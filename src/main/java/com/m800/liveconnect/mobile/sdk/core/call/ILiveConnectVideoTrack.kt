package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.sdk.call.IM800VideoSink

/**
 * Provide methods for add or remove a sink to an [IM800VideoSink].
 * It is used to extract frames or to perform additional
 * processing before the frame is displayed to the user
 */
interface ILiveConnectVideoTrack: ILiveConnectTrack {

    /**
     * Render frames to a sink.
     *
     * @param sink [IM800VideoSink] A video frame sink to render a frame.
     *
     */
    fun addSink(sink: IM800VideoSink)

    /**
     * Remove a sink.
     *
     * @param sink [IM800VideoSink] A video frame sink.
     */
    fun removeSink(sink: IM800VideoSink)
}
