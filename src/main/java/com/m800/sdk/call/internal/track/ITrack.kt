package com.m800.sdk.call.internal.track

import org.webrtc.PeerConnection

interface ITrack {

    val id: String

    /**
     * Kept alongside id as a second key for the same track.
     */
    val numId: String

    val type: TrackType

    fun enabled(): Boolean

    // id might be duplicated per each PeerConnection, so keep this API to identify track.
    fun isBelongToThisPeerConnection(pc: PeerConnection): Boolean
}
