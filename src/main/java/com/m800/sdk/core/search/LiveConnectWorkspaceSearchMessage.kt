/*
 * Holds messages returned by a workspace search, with their count, total and offset values.
 */
package com.m800.sdk.core.search

import com.m800.sdk.core.message.LiveConnectMessage

data class LiveConnectWorkspaceSearchMessage(
    var  count: Int,
    var  total: Int,
    var  offset: Int,
    var  messageList:List<LiveConnectMessage>
)
