/*
 * Bundles one call chat message with its caller's and callee's party details as read-only
 * properties.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage

internal data class CallLogInfo(
    val callMessage: CallChatMessage,
    val callerInfo: CallPartyInfo,
    val calleeInfo: CallPartyInfo
)
