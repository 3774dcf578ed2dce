/*
 * Lists plan tiers, each pairing a display name with a rank from 0 to 6, with lookups by either
 * one.
 */
package com.m800.sdk.core.plan

enum class LiveConnectPlanType(val value: String, val level: Int) {
    ESSENTIALS_TRIAL("Essentials Trial", 0),
    ESSENTIALS("Essentials", 1),
    LITE("Lite", 2),
    PRO("Pro", 3),
    BUSINESS("Business", 4),
    ENTERPRISE("Enterprise", 5),
    DIGITAL_COMMERCE("Digital Commerce", 6);

    companion object {
        /**
         * Needs an exact, case-sensitive match: "pro" returns null while "Pro" returns PRO.
         */
        fun fromValue(value: String): LiveConnectPlanType? {
            return values().firstOrNull { it.value == value }
        }

        fun fromLevel(level: Int): LiveConnectPlanType? {
            return values().firstOrNull { it.level == level }
        }
    }
}
