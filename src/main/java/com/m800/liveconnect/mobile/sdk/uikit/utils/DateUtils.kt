package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.text.format.DateFormat
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds

private const val COMMON_DATE_PATTERN = "dd/MM/yyyy"

private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

/**
 * The time pattern that follows the device's 12/24-hour setting, e.g. "hh:mm a" or "HH:mm".
 */
private fun timePattern(context: Context?, withSeconds: Boolean = false): String {
    val is24Hour = context != null && DateFormat.is24HourFormat(context)
    val seconds = if (withSeconds) ":ss" else ""
    return if (is24Hour) "HH:mm$seconds" else "hh:mm$seconds a"
}

private fun format(pattern: String, date: Date, timeZone: TimeZone? = null): String =
    SimpleDateFormat(pattern, AppLanguageUtils.appLocale).apply {
        timeZone?.let { this.timeZone = it }
    }.format(date)

/**
 * The date in the app language, e.g. 31/12/2024.
 */
fun Date.getCommonDateString(): String = format(COMMON_DATE_PATTERN, this)

@JvmName("getCommonDateStringOf")
fun getCommonDateString(date: Date): String = date.getCommonDateString()

/**
 * The time of day, e.g. 09:05 PM, or 21:05 on a 24-hour device.
 */
fun getCommonTimeString(context: Context?, date: Date): String = format(timePattern(context), date)

/**
 * The time of day with seconds, e.g. 09:05:30 PM.
 */
fun getCommonTimeSecondString(context: Context?, date: Date): String =
    format(timePattern(context, withSeconds = true), date)

/**
 * The date and time, e.g. 31/12/2024 09:05 PM.
 */
fun Context?.getCommonFullTimeString(date: Date): String = format("$COMMON_DATE_PATTERN ${timePattern(this)}", date)

@JvmName("getCommonFullTimeStringOf")
fun getCommonFullTimeString(context: Context?, date: Date): String = context.getCommonFullTimeString(date)

/**
 * A list date: the time for today, "Yesterday", else the date; with showTime the time follows the
 * day, e.g. "Yesterday 09:05 PM".
 */
@JvmOverloads
fun getDisplayDateString(context: Context, time: Long, showTime: Boolean = false): String {
    val date = Date(time)
    val timeString = getCommonTimeString(context, date)
    val day = when {
        isToday(time) -> return timeString
        DateUtils.isYesterday(date) -> context.getString(R.string.uikit_yesterday)
        else -> date.getCommonDateString()
    }
    return if (showTime) "$day $timeString" else day
}

/**
 * The date and time in the given zone (a TimeZone id such as "Asia/Hong_Kong"), followed by the
 * zone's offset unless hideTimeZone.
 */
@JvmOverloads
fun getDateTimeStringWithTimeZone(context: Context?, date: Date, timeZoneId: String, hideTimeZone: Boolean = false): String {
    val timeZone = TimeZone.getTimeZone(timeZoneId)
    val text = format("$COMMON_DATE_PATTERN ${timePattern(context)}", date, timeZone)
    return if (hideTimeZone) text else "$text ${timeZoneOffset(timeZone, date)}"
}

/**
 * The time of day in the given zone followed by the zone's offset, e.g. 09:05 PM (GMT+08:00).
 */
fun getTimeStringWithTimeZone(context: Context?, date: Date, timeZoneId: String?): String {
    val timeZone = timeZoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    return "${format(timePattern(context), date, timeZone)} ${timeZoneOffset(timeZone, date)}"
}

private fun timeZoneOffset(timeZone: TimeZone, date: Date): String =
    "(${format("'GMT'XXX", date, timeZone)})"

/**
 * A date in US English, e.g. Dec 31, 2024.
 */
fun Long.getDateStringWithUSLocale(): String = SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(this))

/**
 * The time of day on the 24-hour clock, e.g. 21:05.
 */
fun Long.get24HrTimeString(): String = SimpleDateFormat("HH:mm", Locale.US).format(Date(this))

/**
 * A duration as m:ss clock digits, with hours when there are any: 90000 gives "01:30",
 * 3723000 gives "01:02:03".
 */
fun getFormattedDurationFromMills(millis: Long): String {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
}

@JvmName("formattedDurationFromMills")
fun Long.getFormattedDurationFromMills(): String = getFormattedDurationFromMills(this)

fun getFormattedDurationFromSeconds(seconds: Long): String = getFormattedDurationFromMills(TimeUnit.SECONDS.toMillis(seconds))

@JvmName("formattedDurationFromSeconds")
fun Long.getFormattedDurationFromSeconds(): String = getFormattedDurationFromSeconds(this)

/**
 * A duration in at most two units, days and hours, hours and minutes, or minutes, e.g. "1h5m";
 * anything under a minute reads as one minute.
 */
fun Context.getTimeDurationMessage(durationMillis: Long): String =
    durationMillis.milliseconds.toComponents { days, hours, minutes, _, _ ->
        when {
            days > 0 -> "$days${getString(R.string.lc_common_text_short_day)}$hours${getString(R.string.lc_common_text_short_hour)}"
            hours > 0 -> "$hours${getString(R.string.lc_common_text_short_hour)}$minutes${getString(R.string.lc_common_text_short_minute)}"
            minutes > 0 -> "$minutes${getString(R.string.lc_common_text_short_minute)}"
            else -> "1${getString(R.string.lc_common_text_short_minute)}"
        }
    }

@JvmName("getTimeDurationMessageOf")
fun getTimeDurationMessage(context: Context, durationMillis: Long): String = context.getTimeDurationMessage(durationMillis)

/**
 * Parses an ISO 8601 date such as 2024-12-31T13:05:00.000Z; null when it does not parse.
 */
fun String.fromIso8601(): Date? = LiveConnectDateUtil.fromIso8601(this)

@JvmName("fromIso8601Of")
fun fromIso8601(dateString: String): Date? = dateString.fromIso8601()

fun Long.nanoToMillis(): Long = TimeUnit.NANOSECONDS.toMillis(this)

@JvmName("nanoToMillisOf")
fun nanoToMillis(nanos: Long): Long = nanos.nanoToMillis()

/**
 * Whether the time falls on today's date.
 */
fun isToday(timeMillis: Long): Boolean = DateUtils.isToday(Date(timeMillis))

/**
 * Whether more than a day has passed since the time (milliseconds since the epoch).
 */
fun Long.isDiffMoreOneDayWithCurrent(): Boolean = System.currentTimeMillis() - this > ONE_DAY_MILLIS

@JvmName("isDiffMoreOneDayWithCurrentOf")
fun isDiffMoreOneDayWithCurrent(timeMillis: Long): Boolean = timeMillis.isDiffMoreOneDayWithCurrent()
