/*
 * Exposes an ITrack through the LiveConnect track interface by delegating each call to it; the
 * track type is converted by constant name, so both type enums need matching constant names.
 */
package com.m800.sdk.call

import com.m800.sdk.call.liveconnect.ILiveConnectTrack
import com.m800.sdk.core.call.LiveConnectTrackType

open class LiveConnectWebRTCTrackImpl(private val m800Track: ITrack) : ILiveConnectTrack {
    override fun enabled(): Boolean {
        return m800Track.enabled()
    }

    override fun getId(): String {
        return m800Track.id
    }

    override fun getType(): LiveConnectTrackType {
        return LiveConnectTrackType.fromName(m800Track.type.name)
    }
}
