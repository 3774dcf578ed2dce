/*
 * Key names for history query limits, including a default of 15 maximum query days.
 */
package com.m800.sdk.core.internal

class HistoryKeys {
    companion object {
        const val HISTORY_MAX_QUERY_DAYS = "history_max_query_days"
        const val DEFAULT_HISTORY_MAX_QUERY_DAYS = 15

        const val HISTORY_RETAINED_BEFORE = "history_retained_before"
    }
}
