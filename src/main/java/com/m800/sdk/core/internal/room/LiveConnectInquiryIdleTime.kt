package com.m800.sdk.core.internal.room

/**
 * Minimum idle time filter of the inquiry list: how long the visitor's last message has waited.
 * CUSTOM takes the day, hour and minute the user picked.
 */
enum class LiveConnectInquiryIdleTime(private val seconds: Long?) {
    NONE(null),
    MORE_THAN_5_MINS(5 * 60L),
    MORE_THAN_10_MINS(10 * 60L),
    MORE_THAN_30_MINS(30 * 60L),
    CUSTOM(null);

    var mCustomDay: Long? = null
    var mCustomHour: Long? = null
    var mCustomMinute: Long? = null

    /**
     * The minimum idle time in seconds, or null for no limit.
     */
    val idleTime: Long?
        get() = if (this == CUSTOM) customSeconds(mCustomDay, mCustomHour, mCustomMinute) else seconds
}
