/*
 * Wraps one SMS chat message as the single argument of a navigation page showing its log.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SmsChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectSmsLogPageArgs(
    val smsMessage: SmsChatMessage
) : PageArgs()
