/*
 * Bundles the navigation arguments for opening a call log page: the call or system message, both
 * user identities, the room and the inquiry id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * All fields are nullable; isMonitorMode defaults to false when omitted.
 */
data class LiveConnectCallLogPageArgs(
    val callMessage: CallChatMessage?,
    val systemMessage: SystemChatMessage?,
    val userName: String?,
    val userEid: String?,
    val currentUserName: String?,
    val currentRoom: LiveConnectRoom?,
    val inquiryId: String?,
    val isMonitorMode: Boolean = false,
) : PageArgs()
