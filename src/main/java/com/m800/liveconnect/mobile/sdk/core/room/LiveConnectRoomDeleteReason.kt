/*
 * Maps room deletion reason strings to constants; null or unmatched strings become UNKNOWN.
 */
package com.m800.liveconnect.mobile.sdk.core.room

internal enum class LiveConnectRoomDeleteReason(private val value: String) {
    SELF("self"),
    KICK("kick"),
    TERMINATE("terminate"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value }
                ?: UNKNOWN
    }
}
