/*
 * Extracts mention markup from message text: the user IDs written between "<@" and ">", plus
 * whether the "<!all>" or "<!room>" token appears anywhere in it.
 */
package com.m800.sdk.message.internal.mention

import kotlin.text.Regex

private const val MENTIONED_ACTIVE_USERS_SYNTAX = "<!all>"
private const val MENTIONED_ALL_USERS_SYNTAX = "<!room>"

class FormattedMessageRetriver {
    private val mMentionedRegex = "<@(.*?)>".toRegex()

    fun retriveMentionedUsers(text: String): List<String> {
        val result = ArrayList<String>()

        mMentionedRegex.findAll(text).forEach {
            // Strip the leading "<@" and the trailing ">"
            result.add(it.value.substring(2, it.value.lastIndex))
        }

        return result
    }

    fun isMentionedActiveUsers(text: String): Boolean {
        return text.contains(MENTIONED_ACTIVE_USERS_SYNTAX)
    }

    fun isMentionedAllUsers(text: String): Boolean {
        return text.contains(MENTIONED_ALL_USERS_SYNTAX)
    }
}
