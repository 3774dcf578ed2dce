/*
 * Bundles one call chat message with the caller's and callee's party details into a single
 * immutable value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage

data class CallLogInfo (
        val callMessage: CallChatMessage,
        val callerInfo: CallPartyInfo,
        val calleeInfo: CallPartyInfo)
