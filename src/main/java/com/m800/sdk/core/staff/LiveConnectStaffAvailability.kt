/*
 * Maps availability strings to values; unlike presence and role, an unmatched string returns null,
 * because UNKNOWN has its own string "UNKNOWN".
 */
package com.m800.sdk.core.staff

enum class LiveConnectStaffAvailability(val value: String) {
    ONLINE("ONLINE"),
    BUSY("BUSY"),
    OFFLINE("OFFLINE"),
    UNKNOWN("UNKNOWN"),
    ;

    companion object {
        fun fromValue(value: String): LiveConnectStaffAvailability? {
            return values().firstOrNull { it.value == value }
        }
    }
}
