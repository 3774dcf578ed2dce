/*
 * Maps a name to a track state by exact, case-sensitive match, so "enabled" gives NONE.
 */
package com.m800.liveconnect.mobile.sdk.core.call

/**
 *Track state
 */
enum class LiveConnectTrackState {
    ENABLED,
    DISABLED,
    NONE;

    companion object {
        fun fromName(name: String): LiveConnectTrackState {
            return values().find { it.name == name } ?: NONE
        }
    }
}
