/*
 * Maps the display strings of call outcomes to enum constants, and falls back to UNKNOWN for any
 * text that matches none of them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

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
        private val map = values().associateBy(CallLogStatus::value)

        /**
         * The lookup is exact and case-sensitive, so "Missed call" or "call ended" both return
         * UNKNOWN.
         */
        fun fromValue(value: String) = map.getOrElse(value, { UNKNOWN })
    }

}
