/*
 * Holds a page of matched messages with its count, total and offset values.
 */
package com.m800.sdk.core.internal.search

import com.m800.sdk.core.internal.message.M800Message

data class LiveConnectWorkspaceSearchMessage(
        var count: Int,
        var total: Int,
        var offset: Int,
        var messageList: List<M800Message>
)
