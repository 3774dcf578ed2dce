package com.m800.sdk.core.internal.room

import java.util.Calendar
import java.util.Date

/**
 * Time range filter of the inquiry list (created or closed time). The ranges end now, except
 * YESTERDAY, which ends at today's midnight; CUSTOM takes the range the user picked.
 */
enum class LiveConnectInquiryTimeInterval(private val days: Int?) {
    ALL(null),
    TODAY(0),
    YESTERDAY(1),
    LAST_7_DAYS(7),
    LAST_30_DAYS(30),
    LAST_90_DAYS(90),
    CUSTOM(null);

    var mCustomStartAt: Date? = null
    var mCustomEndAt: Date? = null

    val startAt: Date?
        get() = when (this) {
            CUSTOM -> mCustomStartAt
            else -> days?.let { startOfDay(it) }
        }

    val endAt: Date?
        get() = when (this) {
            ALL -> null
            CUSTOM -> mCustomEndAt
            YESTERDAY -> startOfDay(0)
            else -> Date()
        }

    /**
     * Midnight of the day the given number of days before today.
     */
    private fun startOfDay(daysAgo: Int): Date {
        return Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -daysAgo)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
}
