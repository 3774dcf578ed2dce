/*
 * Helpers for YouTube link previews that recognise a YouTube site name or URL, pull a video id and
 * start time from a link, and build an autoplaying embed URL. The id and time code extracted here
 * fit the two arguments of genYoutubeEmbedUrl.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import java.net.URL
import java.util.regex.Matcher
import java.util.regex.Pattern

private const val PREFIX_YOUTUBE_EMBED = "https://www.youtube.com/embed/"
private const val SITE_NAME_YOUTUBE = "youtube"
private const val TAG_AUTOPLAY = "autoplay"

fun genYoutubeEmbedUrl(videoId: String, timeCode: Int?): String {
    // For example, id abc with timeCode 30 gives embed/abc?start=30&autoplay=1, while a null
    // timeCode leaves out the start parameter.
    return timeCode?.run {
        "${PREFIX_YOUTUBE_EMBED}${videoId}?start=${timeCode}&${TAG_AUTOPLAY}=1"
    } ?: "${PREFIX_YOUTUBE_EMBED}${videoId}?${TAG_AUTOPLAY}=1"
}

fun isFromYoutube(siteName: String?): Boolean {
    siteName ?: return false
    // A bare site name such as "YouTube" matches regardless of case; otherwise the whole string
    // must be a youtube.com or youtu.be URL.
    if (SITE_NAME_YOUTUBE.equals(siteName, true)) return true
    return siteName.matches(Regex("^(https?://)?(www\\.)?(youtube\\.com|youtu\\.be)/.*$"))
}

fun extractYoutubeVideoIdFromUrl(url: String?): String? {
    // The lookbehind keeps the marker out of the match, so the group holds only the characters
    // after it, up to #, &, ? or a newline.
    val compiledPattern =
        "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*"
    val pattern: Pattern = Pattern.compile(compiledPattern)
    val matcher: Matcher = pattern.matcher(url.toString())
    return if (matcher.find())
        matcher.group()
    else null
}

// Returns the value of the first "t" or "start" query parameter, or null if absent or not a number.
fun extractTimeCodeFromUrl(urlString: String): Int? {
    return try {
        val url = URL(urlString)
        val query = url.query

        query?.run {
            query.split("&").forEach {
                val params = it.split("=")
                // Pairs without exactly one "=", such as "t" or "a=b=c", are skipped.
                if (params.size == 2) {
                    if (params[0] == "t" || params[0] == "start") {
                        return params[1].toIntOrNull()
                    }
                }
            }
        }
        null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
