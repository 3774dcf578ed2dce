package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

// Fetches the room and completes this deferred with it; errors are logged and the room is still delivered.
private suspend fun CompletableDeferred<LiveConnectRoom?>.resolve(serviceId: String, roomId: String) {
            // The error is only logged here, so awaiting callers always get a room or null rather
            // than an exception.
            RoomRepository.getRoom(serviceId, roomId, true) { room, error ->
                error?.let {
                    logger.errorException(
                        "LC#${CompletableDeferred::class.java.simpleName}",
                        "isRoomInquiryOngoing, getRoom error",
                        it
                    )
                }
                // Completes even after an error, so a failed lookup reaches callers as a possibly
                // null room.
                complete(room)
            }
    }
