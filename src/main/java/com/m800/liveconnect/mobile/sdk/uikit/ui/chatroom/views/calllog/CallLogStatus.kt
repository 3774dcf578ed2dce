/*
 * Maps call log status text to constants, each carrying the exact string it matches.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

enum class CallLogStatus(val value: String) {
    CALL_ENDED("Call Ended"),
    DECLINED("Declined"),
    BUSY("Busy"),
    NOT_ANSWER("Not Answer"),
    CANCELLED("Cancelled"),
    ABANDONED("Abandoned"),
    MISSED_CALL("Missed Call"),
    UNREACHABLE("Unreachable"),
    CALL_FAILED("Call Failed"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Comparison is exact and case-sensitive, so "call ended" or any unlisted text yields
         * UNKNOWN instead of throwing.
         */
        fun fromValue(value: String): CallLogStatus {
            for (status in CallLogStatus.values()) {
                if (status.value == value) {
                    return status
                }
            }
            return UNKNOWN
        }
    }
}
