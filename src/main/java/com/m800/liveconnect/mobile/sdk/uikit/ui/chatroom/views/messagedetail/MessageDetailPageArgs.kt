/*
 * Navigation arguments for the message detail page: the message shown, the toolbar title, and an
 * optional keyword to highlight, absent by default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.messagedetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class MessageDetailPageArgs(val message: ChatMessage,
                                 val displayName: String,
                                 val keyword: String? = null): PageArgs()
