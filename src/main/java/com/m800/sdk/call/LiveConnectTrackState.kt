/*
 * Parses a track state from its exact, case-sensitive constant name, returning NONE when no
 * constant matches.
 */
package com.m800.sdk.call

enum class LiveConnectTrackState {
    ENABLED, DISABLED, NONE;

    companion object {
        fun fromName(name: String) = values().find { trackState ->
            trackState.name == name
        } ?: NONE
    }
}
