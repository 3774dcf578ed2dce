/*
 * Lists plan tiers with a display value and an ascending level from 1 to 5, looked up by either.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

enum class LiveConnectPlanType(val value: String, val level: Int) {
    ESSENTIALS("Essentials", 1),
    LITE("Lite", 2),
    PRO("Pro", 3),
    BUSINESS("Business", 4),
    ENTERPRISE("Enterprise", 5);

    companion object {
        /**
         * Exact, case-sensitive match: "pro" returns null.
         */
        fun fromValue(value: String): LiveConnectPlanType? {
            return values().firstOrNull { it.value == value }
        }

        fun fromLevel(level: Int): LiveConnectPlanType? {
            return values().firstOrNull { it.level == level }
        }
    }
}
