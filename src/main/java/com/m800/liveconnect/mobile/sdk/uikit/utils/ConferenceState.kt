/*
 * Conference states, each paired with its lowercase string value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

enum class ConferenceState(val value: String) {
    ONGOING("ongoing"),
    PENDING("pending")
}
