package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

/**
 * Adapts the callback API to a deferred; the second callback argument is ignored and the deferred
 * only ever completes with the rooms (an empty list when none came).
 */
internal fun LiveConnectCore.fetchRoomList(
    queryArgs: ConversationQueryArgs,
    deferred: CompletableDeferred<List<LiveConnectRoom>>
) = this.converstationManager.getConversations(
    queryArgs.offset,
    queryArgs.limit,
    queryArgs.isPinned,
    queryArgs.pinnedRoomSort,
    type = queryArgs.type,
    isHidden = queryArgs.isHidden
) { rooms, _ ->
    deferred.complete(rooms.orEmpty())
}
