/*
 * Maps presence strings to enum values; any unmatched or null input resolves to UNKNOWN, whose own
 * value is null.
 */
package com.m800.sdk.core.staff

enum class LiveConnectPresence(val value: String?) {
    OFFLINE("OFFLINE"),
    ONLINE("ONLINE"),
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    UNKNOWN(null),
    ;

    companion object {
        fun fromValue(value: String?): LiveConnectPresence {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
