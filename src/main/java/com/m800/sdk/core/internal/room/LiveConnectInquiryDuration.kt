package com.m800.sdk.core.internal.room

/**
 * Minimum duration filter of the inquiry list. CUSTOM takes the day, hour and minute the user
 * picked.
 */
enum class LiveConnectInquiryDuration(private val seconds: Long?) {
    ALL(null),
    MORE_THAN_10_MINS(10 * 60L),
    MORE_THAN_30_MINS(30 * 60L),
    MORE_THAN_1_DAY(24 * 60 * 60L),
    CUSTOM(null);

    var mCustomDay: Int? = null
    var mCustomHour: Int? = null
    var mCustomMinute: Int? = null

    /**
     * The minimum duration in seconds, or null for no limit.
     */
    val duration: Long?
        get() = if (this == CUSTOM) customSeconds(mCustomDay, mCustomHour, mCustomMinute) else seconds
}

/**
 * Seconds of a picked day, hour and minute; null when none was picked.
 */
internal fun customSeconds(day: Int?, hour: Int?, minute: Int?): Long? {
    if (day == null && hour == null && minute == null) return null
    return (day ?: 0) * 24 * 60 * 60L + (hour ?: 0) * 60 * 60L + (minute ?: 0) * 60L
}
