/*
 * Fetches rooms for several chunks of room IDs at once, each in its own coroutine on the default
 * dispatcher. Each coroutine adds its rooms to the shared roomList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.room.LiveConnectRoom
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.conversationByIds(
    liveConnectConversationManagerImpl: LiveConnectConversationManagerImpl,
    chunkedRoomIds: List<List<String>>,
    throwableCallback: Ref.ObjectRef<*>,
    roomList: Ref.ObjectRef<MutableList<LiveConnectRoom>>,
) {
    chunkedRoomIds.forEach {
        // launch returns at once, so this function returns before the chunks finish; the receiver
        // scope owns the children and decides when they are awaited.
        launch(Dispatchers.Default) {
            roomChunk(liveConnectConversationManagerImpl, it, roomList)
        }
    }
}
