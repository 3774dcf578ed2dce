package com.m800.sdk.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * @suppress
 */
class DateUtil {
    companion object {
        private val utcTimeZone = TimeZone.getTimeZone("UTC")

        private fun appendMillis(date: String, hasTimezone: Boolean): String {
            val hasMillis = date.contains('.')
            val index = date.lastIndexOfAny(if (hasTimezone) charArrayOf('+', '-') else charArrayOf('Z'))
            if (hasMillis) {
                val beforeFirstDot = date.substringBefore('.')
                val suffix = date.substring(index)
                val fractionalSecondsSection = date.substring(0, index).substringAfter('.')
                val truncatedFractionalSeconds = if (fractionalSecondsSection.length >= 3) {
                    fractionalSecondsSection.substring(0, 3)
                } else {
                    fractionalSecondsSection
                }
                val missingZeros = "0".repeat(3 - truncatedFractionalSeconds.length)
                return "$beforeFirstDot.$truncatedFractionalSeconds$missingZeros$suffix"
            } else {
                return "${date.substring(0, index)}.000${date.substring(index)}"
            }
        }

        private fun hasTimezone(dateString: String): Boolean {
            return !(dateString.endsWith("Z"))
        }

        /**
         * So-called ISO8601 date does not always provide milliseconds.
         * But this method of ours requires milliseconds to exist.
         * Therefore, it generates milliseconds if they does not exist.
         */
        fun fromIso8601(dateString: String): Date? {
            val hasTimezone = hasTimezone(dateString)
            val format = SimpleDateFormat(if (hasTimezone) FORMAT_STRING_WITH_TIMEZONE else FORMAT_STRING_WITHOUT_TIMEZONE, Locale.ENGLISH)
            format.timeZone = utcTimeZone
            return try {
                format.parse(appendMillis(dateString, hasTimezone))
            } catch (exception: Exception) {
                null
            }
        }

        fun toIso8601(date: Date): String {
            val format = SimpleDateFormat(FORMAT_STRING_WITHOUT_TIMEZONE, Locale.ENGLISH)
            format.timeZone = utcTimeZone
            return format.format(date)
        }
    }
}
