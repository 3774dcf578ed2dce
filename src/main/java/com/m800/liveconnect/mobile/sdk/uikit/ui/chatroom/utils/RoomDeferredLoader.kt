/*
 * Settles a pending room from RoomRepository. A found room completes the deferred and a null room
 * cancels it, so a caller awaiting it gets either the room or a cancellation. The callback's
 * second value is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RoomDeferredLoader(
    private val serviceName: String,
    private val originRoomId: String,
    private val helper: ToolbarHelper
): suspend (CompletableDeferred<LiveConnectRoom>) -> Unit
{
    override suspend fun invoke(roomDeferred: CompletableDeferred<LiveConnectRoom>) {
        // Resolves the pending room once the repository answers
        RoomRepository.getRoom(serviceName, originRoomId, true) { room, _ ->
            if (room != null) roomDeferred.complete(room) else roomDeferred.cancel()
        }
    }
}
