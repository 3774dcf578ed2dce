package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import java.util.Date

/**
 * Information of a message that was picked from a search result
 */
data class M800ChatSearchedMessageOptions(
    val messageId: String,
    val messageTime: Date,
    val messageSeq: Long,
    val messageKeyword: String? = null
)
