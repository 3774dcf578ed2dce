package com.m800.sdk.call

import org.webrtc.PeerConnection

/**
 * Common view of an audio or video media track tied to one peer connection.
 */
interface ITrack {

    /**
     * Get the track id.
     */
    val id: String

    /**
     * Get the track id with current peer connection number ID.
     */
    val numId: String

    /**
     * Get the track type.
     */
    val type: M800CallManager.TrackType

    /**
     * Check if track is enabled.
     */
    fun enabled(): Boolean

    /**
     * Check if this track is owned by the specified peer connection.
     *
     * @param pc a peer connection.
     */
    fun isBelongToThisPeerConnection(pc: PeerConnection): Boolean
}
