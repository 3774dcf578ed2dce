/*
 * Maps recommendation type strings to constants. fromValue needs an exact, case-sensitive match,
 * so "Recent" resolves to UNKNOWN.
 */
package com.m800.sdk.core.search

enum class LiveConnectSearchRecommendationType(val value: String){
    SUGGESTION("suggestion"),
    RECENT("recent"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): LiveConnectSearchRecommendationType {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
