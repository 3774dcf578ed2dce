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

    var mCustomDay: Long? = null
    var mCustomHour: Long? = null
    var mCustomMinute: Long? = null

    /**
     * The minimum duration in seconds, or null for no limit.
     */
    val duration: Long?
        get() = if (this == CUSTOM) customSeconds(mCustomDay, mCustomHour, mCustomMinute) else seconds
}

/**
 * Seconds of a picked day, hour and minute; null when none was picked.
 */
internal fun customSeconds(day: Long?, hour: Long?, minute: Long?): Long? {
    if (day == null && hour == null && minute == null) return null
    return (day ?: 0L) * 24 * 60 * 60L + (hour ?: 0L) * 60 * 60L + (minute ?: 0L) * 60L
}
