/*
 * Carries the chat message, possibly null, whose call summary the detail page shows.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class CallLogSummaryDetailPageArgs(val message: ChatMessage?) : PageArgs()
