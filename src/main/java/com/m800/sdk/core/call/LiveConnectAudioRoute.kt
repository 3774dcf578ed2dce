/*
 * Audio output routes keyed by lowercase string values.
 */
package com.m800.sdk.core.call

enum class LiveConnectAudioRoute(val value: String) {
    EARPIECE ("earpiece"),
    SPEAKER ("speaker"),
    WIRED_HEADSET ("wired_headset"),
    BLUETOOTH ("bluetooth"),
    OTHERS ("others");

    companion object {
        fun fromValue(value: String): LiveConnectAudioRoute {
            values().forEach {
                if (it.value == value) return it
            }
            // Unrecognised strings, and differently cased ones such as "Speaker", map to OTHERS.
            return OTHERS
        }
    }
}
