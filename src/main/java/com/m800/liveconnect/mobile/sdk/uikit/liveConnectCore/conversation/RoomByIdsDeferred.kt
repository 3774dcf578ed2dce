/*
 * Turns the callback-style getRoomByIds into a CompletableDeferred, so a coroutine can suspend
 * until one chunk of rooms arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

fun roomByIdsDeferred(
    liveConnectConversationManagerImpl: LiveConnectConversationManagerImpl,
    roomIds: List<String>,
    deferred: CompletableDeferred<List<LiveConnectRoom>?>,
) {
    liveConnectConversationManagerImpl.getRoomByIds(
        roomIds
    ) { rooms, _ ->
        // Hand the fetched rooms over to whoever awaits this chunk
        deferred.complete(rooms)
    }
}
