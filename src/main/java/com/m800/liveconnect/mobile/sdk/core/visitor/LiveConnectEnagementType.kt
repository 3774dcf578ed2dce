/*
 * Engagement kinds, each keyed by the lowercase string used in engagement data.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectEnagementType constructor(val value: String) {
    CALL("call"),
    SMS("sms");

    companion object {
        /**
         * Exact, case-sensitive match: "CALL" returns null, and only "call" maps to CALL.
         */
        fun fromValue(value: String): LiveConnectEnagementType? {
            for (enagementType in values()) {
                if (enagementType.value == value) {
                    return enagementType
                }
            }
            return null
        }
    }
}
