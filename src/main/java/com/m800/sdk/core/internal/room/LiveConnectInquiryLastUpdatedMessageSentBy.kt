/*
 * Turns the server's string for who sent an inquiry's last message into an enum value.
 */
package com.m800.sdk.core.internal.room

enum class LiveConnectInquiryLastUpdatedMessageSentBy(val value: String) {
    VISITOR("visitor"),
    STAFF("staff"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): LiveConnectInquiryLastUpdatedMessageSentBy {
            // Case-insensitive, so "VISITOR" and "visitor" both match, and null or any unmatched
            // string gives UNKNOWN.
            return values().find { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
