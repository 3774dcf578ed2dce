package com.m800.liveconnect.mobile.sdk.core.call

/**
 * A track which is a sender for individual
 * media track in a [LiveConnectCallParticipant].
 *
 * @property id The identification of the track
 * @property type The type of track (audio or video)
 */
interface ILiveConnectTrack {
    /**
     * Identifies the track; paired with type to tell audio from video.
     */
    val id: String

    /** Whether the track is enabled. */
    fun enabled(): Boolean

    val type: LiveConnectTrackType
}
