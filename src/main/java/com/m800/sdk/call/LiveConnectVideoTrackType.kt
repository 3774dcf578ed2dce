/*
 * Parses a video track type by its lowercase value such as "screen", not by constant name, and
 * returns CAMERA for anything unmatched.
 */
package com.m800.sdk.call

enum class LiveConnectVideoTrackType(private val value: String) {
    CAMERA("camera"), SCREEN("screen");

    companion object {
        fun fromName(value: String) = values().find { videoTrackType ->
            videoTrackType.value == value
        } ?: CAMERA
    }
}
