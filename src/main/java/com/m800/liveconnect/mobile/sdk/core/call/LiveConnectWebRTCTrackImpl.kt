/*
 * Exposes a WebRTC track through ILiveConnectTrack by delegating every call to the wrapped track.
 */
package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.sdk.call.ITrack

/**
 * Implementation of WebRTC Audio / Video Track
 */
open class LiveConnectWebRTCTrackImpl(
    private val m800Track: ITrack
): ILiveConnectTrack {
    override fun enabled(): Boolean {
        return m800Track.enabled()
    }

    override fun getId(): String {
        return m800Track.id
    }

    override fun getType(): LiveConnectTrackType {
        // The conversion goes by enum name, so a name with no matching constant throws.
        return LiveConnectTrackType.fromName(m800Track.type.name)
    }
}
