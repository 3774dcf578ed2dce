/*
 * Maps recommendation type strings to enum constants, with UNKNOWN as the fallback.
 */
package com.m800.liveconnect.mobile.sdk.core.search

enum class LiveConnectSearchRecommendationType(val value: String) {

    /** Recommend for new keyword */
    SUGGESTION("suggestion"),

    /** Recommend for existed keyword */
    RECENT("recent"),

    /** Unknown type */
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches the value exactly and case-sensitively, in declaration order; for example
         * "Recent" returns UNKNOWN rather than RECENT.
         */
        fun fromValue(value: String): LiveConnectSearchRecommendationType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }

            return UNKNOWN
        }
    }
}
