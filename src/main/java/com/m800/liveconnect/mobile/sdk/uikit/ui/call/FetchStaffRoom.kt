/*
 * Completes the receiving deferred with a room fetched from RoomRepository, so callers can await
 * the lookup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

suspend fun CompletableDeferred<LiveConnectRoom?>.fetchStaffRoom(serviceId: String, roomId: String) {
    RoomRepository.getRoom(serviceId, roomId, true) { room, error ->
        if (error != null) {
            logger.errorException(TAG, "sendCallBlindTransferToStaff, getRoom error", error)
        }
        // Completes even after an error, so awaiters resume rather than hang.
        complete(room)
    }
}
