/*
 * Bot type enum that maps server strings to constants through fromValue.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

enum class LiveConnectContactBotType(val value: String) {
    CALL_TESTER("CallTester"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is case-sensitive, so null or "calltester" gives null, not UNKNOWN.
         */
        fun fromValue(value: String?): LiveConnectContactBotType? {
            for (botType in values()) {
                if (botType.value == value) {
                    return botType
                }
            }
            return null
        }
    }
}
