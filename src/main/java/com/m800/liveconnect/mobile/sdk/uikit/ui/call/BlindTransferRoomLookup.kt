/*
 * Bridges the callback-based room lookup into a coroutine deferred, so code preparing a blind
 * transfer can await the room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun CompletableDeferred<LiveConnectRoom?>.fetchBlindTransferRoom(
    serviceId: String,
    roomId: String,
) {
    RoomRepository.getRoom(serviceId, roomId, true) { room, throwable ->
        if (throwable != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.java.simpleName}",
                "sendCallBlindTransferToAccessNumber, getRoom error",
                throwable
            )
        }

        // Completes even after an error was reported, so an awaiting caller resumes with whatever
        // room the callback passed instead of suspending forever.
        complete(room)
    }
}
