package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

// Fetches the call's room and completes this deferred with it; errors are logged and the room is still delivered.
private suspend fun CompletableDeferred<LiveConnectRoom?>.resolve(serviceId: String, callInfo: LiveConnectCallInfo) {
            // The error is only logged, so awaiting callers always receive a room or null instead
            // of an exception.
            RoomRepository.getRoom(serviceId, callInfo.roomId, true) { room, e ->
                e?.let {
                    logger.errorException(
                            "LC#${CompletableDeferred::class.java.simpleName}",
                            "prepareChatRoomPageArgs, getRoom error",
                            it
                    )
                }
                // Completes even on error, so a failed fetch reaches the chat room page as a
                // possibly null room.
                complete(room)
            }
    }
