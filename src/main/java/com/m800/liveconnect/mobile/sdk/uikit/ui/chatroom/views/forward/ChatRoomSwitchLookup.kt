/*
 * Loads a room for a chat switch and hands it to a waiting coroutine. RoomRepository.getRoom's
 * callback completes this CompletableDeferred with the room it returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

private fun CompletableDeferred<LiveConnectRoom?>.loadRoomForSwitch(
    serviceName: String,
    roomId: String
) {
    RoomRepository.getRoom(
        serviceName,
        roomId,
        true
    ) { room, error ->
        if (error != null) {
            logger.errorException(
                TAG,
                "loadAndSwitchToChatRoom getRoom error",
                error
            )
        }
        // Completes even after an error is logged, so the awaiting side is not left waiting. In
        // that case the room it receives may be null.
        complete(room)
    }
}

private val TAG: String = "LC#" + CompletableDeferred::class.java.simpleName
