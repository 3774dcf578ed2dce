package com.m800.liveconnect.mobile.sdk.core.search

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom

/**
 * One page of chat room search results. It holds count rooms starting at offset, out of total
 * matches.
 */
data class LiveConnectWorkspaceSearchChatRoom(

        /** Count of returning list */
        var count: Int,

        /** Total quantity of search condition */
        var total: Int,

        /** Offset of searching */
        var offset: Int,

        /** The list of [LiveConnectRoom] */
        var roomList: List<LiveConnectRoom>
)
