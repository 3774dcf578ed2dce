/*
 * Carries HTML content to the email detail page as navigation arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectChatRoomEmailDetailPageArgs(
    val htmlContent: String
) : PageArgs()
