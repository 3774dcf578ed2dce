/*
 * Base wrapper that ties a WebRTC media track to its peer connection and an id. It derives the
 * track type from the track's runtime class and decides ownership by comparing peer connections.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.internal.track.TrackType

import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

internal open class WebRTCTrack(
    private val peerConnection: PeerConnection,
    private val mediaStreamTrack: MediaStreamTrack,
    override val id: String
) : ITrack {

    override fun enabled(): Boolean {
        return true
    }

    override val numId: String get() {
        // An id that does not parse as an Int, such as "abc", yields "0"; "42" stays "42".
        return if (id.toIntOrNull() == null) ID_ZERO else id
    }

    override val type: TrackType get() {
        return when (mediaStreamTrack) {
            is AudioTrack -> TrackType.AUDIO
            is VideoTrack -> TrackType.VIDEO
            else -> TrackType.UNKNOWN
        }
    }

    override fun isBelongToThisPeerConnection(pc: PeerConnection): Boolean {
        return peerConnection == pc
    }
}

const val ID_ZERO = "0"
