/*
 * Holds chat rooms returned by a workspace search, with their count, total and offset values.
 */
package com.m800.sdk.core.search

import com.m800.sdk.core.room.LiveConnectRoom

data class LiveConnectWorkspaceSearchChatRoom(
    var  count: Int,
    var  total: Int,
    var  offset: Int,
    var  roomList:List<LiveConnectRoom>
)
