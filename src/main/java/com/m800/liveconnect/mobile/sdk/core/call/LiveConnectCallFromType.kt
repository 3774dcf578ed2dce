/*
 * Maps call-origin strings to constants; fromString returns UNKNOWN for null or unmatched input,
 * e.g. "ONNET".
 */
package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectCallFromType(val value: String) {
    UNKNOWN(""),
    OFFNET("offnet"),
    ONNET("onnet");

    companion object {
        fun fromString(value: String?): LiveConnectCallFromType {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
