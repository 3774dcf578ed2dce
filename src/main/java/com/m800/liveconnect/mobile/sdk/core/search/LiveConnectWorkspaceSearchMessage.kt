package com.m800.liveconnect.mobile.sdk.core.search

import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage

/**
 * One page of message search results. It holds count messages starting at offset, out of total
 * matches.
 */
data class LiveConnectWorkspaceSearchMessage(

        /** Count of returning list */
        var count: Int,

        /** Total quantity of search condition */
        var total: Int,

        /** Offset of searching */
        var offset: Int,

        /** The list of [LiveConnectMessage] */
        var messageList: List<LiveConnectMessage>
)
