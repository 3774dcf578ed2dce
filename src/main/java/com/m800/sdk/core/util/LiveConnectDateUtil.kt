/*
 * Converts between Date and UTC ISO-8601 text with a fixed millisecond pattern. fromIso8601 first
 * normalises the fraction through appendMillis so that one pattern can parse it.
 */
package com.m800.sdk.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class LiveConnectDateUtil {

    companion object {

        private val utcTimeZone = TimeZone.getTimeZone("UTC")

        /**
         * Forces exactly three fraction digits before Z. For example, 2020-01-01T10:00:00Z becomes
         * 10:00:00.000Z, and 10:00:00.1234Z is cut to 10:00:00.123Z.
         */
        private fun appendMillis(date: String): String {
            return if (!date.contains('.')) {
                "${date.substringBefore('Z')}.000Z"
            } else {
                val seconds = date.substringBefore('.')
                val millisTrim = date.substringAfter('.').substringBefore('Z') // 移除時區
                val millis =
                    if (millisTrim.length > 3) millisTrim.substring(0, 3) else millisTrim // 移除超過3碼
                val millisAppend =
                    "$millis${"0".repeat(3 - millis.length)}" // 秒數不足3碼補上是數的0

                "$seconds.${millisAppend}Z" // 加上結尾Z
            }
        }

        fun fromIso8601(dateString: String): Date? {
            // SimpleDateFormat keeps mutable parse state, so each call builds its own.
            val dataFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            dataFormat.timeZone = utcTimeZone

            // Any text that still fails the pattern after normalising yields null.
            return try {
                dataFormat.parse(appendMillis(dateString))
            } catch (ex: Exception) {
                null
            }
        }

        fun toIso8601(date: Date): String {
            val dataFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            dataFormat.timeZone = utcTimeZone

            return dataFormat.format(date)
        }
    }
}
