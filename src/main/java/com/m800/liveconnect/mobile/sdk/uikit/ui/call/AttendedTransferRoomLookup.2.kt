package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes this deferred with the looked-up room, or null when the lookup fails, so an awaiting
 * caller is not left suspended.
 */
internal fun CompletableDeferred<LiveConnectRoom?>.fetchAttendedTransferRoom(
    serviceId: String,
    roomId: String,
) {
    RoomRepository.getRoom(serviceId, roomId, true) { room, throwable ->
        if (throwable != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.java.simpleName}",
                "sendCallAttendedTransfer, getRoom error",
                throwable
            )
        }

        // Runs whether or not there was an error; after a failure the room is passed through as
        // given.
        complete(room)
    }
}
