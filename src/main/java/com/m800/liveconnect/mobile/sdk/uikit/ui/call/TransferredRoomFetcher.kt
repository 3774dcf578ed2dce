/*
 * Fetches the room a call was transferred to and completes the receiving deferred with the result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRoom?>.fetchTransferredRoom(
    currentServiceName: String,
    transferredRoomId: String
) {
    RoomRepository.getRoom(
        currentServiceName,
        transferredRoomId,
        true
    ) { room: LiveConnectRoom?, error: Throwable? ->
        if (error != null) {
            // An error is only logged, not rethrown.
            logger.errorException(
                "LC#CompletableDeferred",
                "onCallTransferred offnet call get room failed ",
                error
            )
        }
        // Completion sits outside the error check, so an awaiting caller is released whenever the
        // callback runs, with whatever room it received.
        this.complete(room)
    }
}
