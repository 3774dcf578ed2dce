/*
 * Parses lowercase type strings: "screen" gives SCREEN, while anything else, including "SCREEN",
 * gives CAMERA.
 */
package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectVideoTrackType(value: String) {
    CAMERA("camera"),
    SCREEN("screen");

    companion object {
        fun fromName(value: String) = values().find { it.value == value } ?: CAMERA
    }

    private val value = value
}
