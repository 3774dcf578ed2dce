/*
 * Maps recommendation type strings to constants.
 */
package com.m800.sdk.core.internal.search

enum class LiveConnectSearchRecommendationType(val value: String) {
    SUGGESTION("suggestion"),
    RECENT("recent"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive value match; any unmatched string
         * yields UNKNOWN, never null.
         */
        fun fromValue(value: String): LiveConnectSearchRecommendationType {
            for(type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
