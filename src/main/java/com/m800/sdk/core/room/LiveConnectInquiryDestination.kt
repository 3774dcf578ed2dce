/*
 * Lists inquiry destination filters with their string forms; fromValue maps any unmatched or null
 * string to ALL.
 */
package com.m800.sdk.core.room

enum class LiveConnectInquiryDestination(val value: String) {

    ALL("all"),
    STAFF("staff"),
    NUMBER("number"),
    TRUNK("trunk"),
    BOT("bot");

    companion object {
        fun fromValue(value: String?) =
            values().firstOrNull {
                it.value == value
            } ?: ALL
    }
}
