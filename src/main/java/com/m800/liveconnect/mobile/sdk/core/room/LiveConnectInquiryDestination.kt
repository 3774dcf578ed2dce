/*
 * Maps destination wire strings to constants by exact match; null or unknown strings such as
 * "Staff" fall back to ALL.
 */
package com.m800.liveconnect.mobile.sdk.core.room

enum class LiveConnectInquiryDestination(val value: String) {
    ALL("all"),
    STAFF("staff"),
    NUMBER("number"),
    TRUNK("trunk"),
    BOT("bot");

    companion object {
        fun fromValue(value: String?): LiveConnectInquiryDestination {
            return values().firstOrNull { it.value == value } ?: ALL
        }
    }
}
