/*
 * Carries the message, the toolbar title and an optional keyword that the message detail page
 * reads from its arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.messagedetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class MessageDetailPageArgs(
    val message: ChatMessage,
    val displayName: String,
    val keyword: String? = null
) : PageArgs()
