/*
 * Fetches the rooms for one chunk of IDs, suspends until they arrive, and appends them to the list
 * shared by every chunk.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

suspend fun roomChunk(
    liveConnectConversationManagerImpl: LiveConnectConversationManagerImpl,
    roomIds: List<String>,
    roomList: Ref.ObjectRef<MutableList<LiveConnectRoom>>,
) {
    // deferize's block receives the CompletableDeferred as this, and roomByIdsDeferred completes
    // it from the getRoomByIds callback.
    val deferredRoomIds = deferize {
        roomByIdsDeferred(
            liveConnectConversationManagerImpl,
            roomIds,
            this
        )
    }
    val deferredRooms: List<LiveConnectRoom>? = deferredRoomIds.await()
    // A null result adds nothing, so that chunk leaves no rooms in the shared list.
    if (deferredRooms != null) {
        roomList.element.addAll(deferredRooms)
    }
}
