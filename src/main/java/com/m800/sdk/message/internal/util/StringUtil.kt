/*
 * Companion helpers that generate random identifiers and extract web-address matches from text.
 */
package com.m800.sdk.message.internal.util

import android.util.Patterns
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.UUID

class StringUtil {

    companion object {
        private const val TAG = "StringUtil"

        /**
         * Each call returns a new random UUID string followed by ":android" and logs it.
         */
        fun genMessageId(): String {
            val uuid = UUID.randomUUID().toString()
            val messageId = uuid + ":android"
            M800Logger.shareInstance().i(TAG, "genMessageId messageId: $messageId")
            return messageId
        }

        /**
         * A bare random UUID string with no suffix.
         */
        fun genFileId(): String {
            val fileId = UUID.randomUUID().toString()
            M800Logger.shareInstance().i(TAG, "genFileId fileId: $fileId")
            return fileId
        }

        /**
         * Event ids use the same format as message ids.
         */
        fun genEventId(): String = genMessageId()

        /**
         * Returns every WEB_URL match in order, duplicates included, with trailing punctuation
         * trimmed and one leading scheme removed. For example, a match ending in ")," loses both
         * characters. Text with no matches gives an empty list.
         */
        fun parseUrl(text: String): List<String> {
            val matcher = Patterns.WEB_URL.matcher(text)

            val urlList = mutableListOf<String>()

            val removeCandidateString = listOf("http://", "https://")

            while (matcher.find()) {
                var detectedString = matcher.group()

                // Some URL pattern will have some redundant symbols(>}]):;,) at the end.
                // Remove them before checking scheme.
                detectedString = detectedString.trimEnd('>', '}', ']', ')', ':', ';', ',')

                // Drop the leading protocol scheme, if any.
                for (candidate in removeCandidateString) {
                    // startsWith is case-sensitive, so an upper-case scheme is kept; the break
                    // removes at most one scheme.
                    if (detectedString.startsWith(candidate)) {
                        detectedString = detectedString.removePrefix(candidate)
                        break
                    }
                }

                urlList.add(detectedString)
            }
            return urlList
        }
    }

}
