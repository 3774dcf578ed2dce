package com.m800.sdk.call

/**
 * Video tracks also carry the owning user id and the sinks they render into.
 */
interface IVideoTrack : ITrack {

    /**
     * Get the track's user id.
     */
    val userId: String?

    /**
     * This is distinct from the inherited type property; it returns the video track category from
     * M800CallControl.
     */
    fun getTrackType(): M800CallControl.VideoTrackType

    /**
     * Add a video sink.
     *
     * @param sink a video sink.
     */
    fun addSink(sink: IM800VideoSink)

    /**
     * Remove the specified video sink.
     *
     * @param sink a video sink to remove.
     */
    fun removeSink(sink: IM800VideoSink)
}
