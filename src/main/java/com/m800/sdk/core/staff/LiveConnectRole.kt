/*
 * Maps role strings to roles; null, empty or unmatched input yields UNKNOWN, whose value is the
 * empty string.
 */
package com.m800.sdk.core.staff

enum class LiveConnectRole(val value: String) {
    ADMIN("ADMIN"),
    AGENT("AGENT"),
    BOT("BOT"),
    UNKNOWN(""),
    ;

    companion object {
        fun fromValue(value: String?): LiveConnectRole {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
