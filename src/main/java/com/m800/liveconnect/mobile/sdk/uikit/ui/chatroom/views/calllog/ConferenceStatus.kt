/*
 * Maps conference status strings to enum constants.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

enum class ConferenceStatus(val value: String) {
    SUCCESS("Success"),
    ONGOING("ongoing"),
    TERMINATED("terminated"),
    FAIL("Fail");

    companion object {
        /**
         * Exact, case-sensitive match, so "success" gives null and "Success" gives SUCCESS; a null
         * value gives null.
         */
        fun fromValue(value: String?): ConferenceStatus? {
            return values().find { it.value == value }
        }
    }
}
