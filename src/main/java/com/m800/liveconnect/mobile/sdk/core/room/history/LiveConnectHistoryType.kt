/*
 * History kinds paired with lowercase strings. fromValue matches exactly and returns null for
 * anything else, so "sms" gives SMS but "SMS" gives null.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

enum class LiveConnectHistoryType(val value: String) {
    IM("im"),
    CALL("call"),
    SYSTEM("system"),
    SMS("sms");

    companion object {
        fun fromValue(value: String): LiveConnectHistoryType? {
            return values().find { it.value == value }
        }
    }
}
