/*
 * Maps announcement categories to wire strings and parses them back.
 */
package com.m800.sdk.core.announcement

enum class LiveConnectAnnouncementType(val value: String) {

    UNKNOWN("UNKNOWN"),
    ALL("*"),
    GENERAL("GENERAL"),
    CONSENT("CONSENT"),
    ;

    companion object {

        fun fromString(value: String?): LiveConnectAnnouncementType {
            // Matches value, not name: "*" gives ALL; null or unmatched gives UNKNOWN.
            return values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }
    }
}
