/*
 * Orders chat messages by ascending date, returning 0 early when both arguments are the same
 * instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage

internal class ChatMessageComparator : Comparator<ChatMessage> {
    override fun compare(prev: ChatMessage, next: ChatMessage): Int = if (prev === next) {
        0
    } else {
        prev.date.compareTo(next.date)
    }
}
