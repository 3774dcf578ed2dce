package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.net.Uri

private val MP3_URL_REGEX = Regex("https?://\\S+?\\.mp3", RegexOption.IGNORE_CASE)

object StringUtils {

    /** Removes the trailing characters found in stripChars, or trailing whitespace when stripChars is null. */
    @JvmStatic
    fun stringStripEnd(str: String?, stripChars: String?): String? {
        if (str.isNullOrEmpty()) {
            return str
        }
        return if (stripChars == null) {
            str.trimEnd()
        } else {
            str.trimEnd { it in stripChars }
        }
    }

    /** The part of str2 from the first character where it stops matching str1; empty when they are equal. */
    @JvmStatic
    fun difference(str1: String, str2: String): String {
        val index = str1.zip(str2).indexOfFirst { (a, b) -> a != b }
        return when {
            index >= 0 -> str2.substring(index)
            str2.length > str1.length -> str2.substring(str1.length)
            else -> ""
        }
    }

    /** A space name may hold letters, digits and spaces only. */
    @JvmStatic
    fun checkSpaceSubjectIsLetterOrDigit(subject: String): Boolean {
        return subject.all { it.isLetterOrDigit() || it.isWhitespace() }
    }

    /** The first mp3 link in the text, or null. */
    @JvmStatic
    fun extractMp3Url(text: String?): String? {
        return text?.let { MP3_URL_REGEX.find(it)?.value }
    }

    /** The last path segment of the URL, without its query. */
    @JvmStatic
    fun getFileNameFromUrl(url: String): String {
        return Uri.parse(url).lastPathSegment ?: url.substringBefore('?').substringAfterLast('/')
    }
}
