/*
 * Looks up a room by id through the core SDK and suspends until the callback answers, then caches
 * the room as a space for serviceName, shows it and passes the id to updateCurrentHandlingData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showPublicSpace
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CompletableDeferred

suspend fun ConnectionViewModel.showChatRoomByIdBlock(roomId: String) {
    // Without an SDK instance or room manager the call returns without doing anything.
    val sdk = LiveConnectCore.getDefaultInstance() ?: return
    val roomMgr = sdk.roomManager ?: return
    val deferredGetChatRoom = deferize<LiveConnectRoom?> {
        roomMgr.getRoomById(roomId) { room, e ->
            if (e != null) {
                logger.errorException("LC#${CompletableDeferred::class.java.simpleName}", "getRoomById error", e)
            }
            // Completing even after an error lets await resume, and a null room skips every later
            // step.
            complete(room)
        }
    }

    deferredGetChatRoom.await()?.let { chatRoom ->
        SpaceCacheManager.getInstance().putSpaces(serviceName, listOf(chatRoom))

        showPublicSpace(chatRoom)

        updateCurrentHandlingData(roomId)
    }
}
