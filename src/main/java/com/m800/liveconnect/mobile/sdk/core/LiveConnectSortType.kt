/*
 * Sort directions with their query values. fromValue returns the M800SortType whose value matches,
 * or null for null or unmatched input.
 */
package com.m800.liveconnect.mobile.sdk.core

import com.m800.sdk.core.M800SortType

enum class LiveConnectSortType(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc");

    companion object {
        fun fromValue(value: String?) : M800SortType? {
            return M800SortType.values().find { it.value == value }
        }
    }
}
