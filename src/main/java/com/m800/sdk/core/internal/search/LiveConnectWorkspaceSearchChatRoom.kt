/*
 * Holds a page of matched rooms with its count, total and offset values.
 */
package com.m800.sdk.core.internal.search

import com.m800.sdk.core.internal.room.LiveConnectRoom

data class LiveConnectWorkspaceSearchChatRoom(
        var count: Int,
        var total: Int,
        var offset: Int,
        var roomList: List<LiveConnectRoom>) {
}
