/*
 * Converts between Date and UTC ISO 8601 strings with exactly three fraction digits; parsing first
 * pads or cuts the input's fraction so one pattern covers all inputs.
 */
package com.m800.liveconnect.mobile.sdk.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DateUtil {
    companion object {

        private val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

        /**
         * Normalises the fraction to three digits: "2020-01-02T03:04:05Z" gains ".000", ".5Z"
         * becomes ".500Z", and ".123456Z" is cut to ".123Z"; the result always ends in Z.
         */
        private fun appendMillis(date: String): String {
            if (!date.contains('.')) {
                return date.substringBefore('Z') + ".000Z"
            }

            val datePart = date.substringBefore('.')
            val millisecondPart = date.substringAfter('.').substringBefore('Z').let {
                if (it.length > 3) {
                    it.substring(0, 3)
                } else {
                    it
                }
            }

            return "$datePart.$millisecondPart${"0".repeat(3 - millisecondPart.length)}Z"
        }

        fun fromIso8601(dateString: String): Date? {
            // A fresh formatter per call keeps calls from sharing SimpleDateFormat, which is not
            // thread-safe; the 'Z' is a literal, so the zone must be set to UTC or local time
            // would be assumed.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format.timeZone = utcTimeZone
            return try {
                format.parse(appendMillis(dateString))
            } catch (e: Exception) {
                // Any parse failure yields null instead of an exception.
                return null
            }
        }

        fun toIso8601(date: Date): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format.timeZone = utcTimeZone
            return format.format(date)
        }
    }
}
