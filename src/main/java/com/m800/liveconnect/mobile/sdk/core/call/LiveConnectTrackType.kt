/*
 * Maps a name to a track type by exact match; an unmatched name makes first throw
 * NoSuchElementException.
 */
package com.m800.liveconnect.mobile.sdk.core.call

/**
 * Track type of [ILiveConnectTrack]
 */
enum class LiveConnectTrackType {
    VIDEO,
    AUDIO,
    UNKNOWN;

    companion object {
        fun fromName(name: String): LiveConnectTrackType {
            return values().first { it.name == name }
        }
    }
}
