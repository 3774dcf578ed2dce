/*
 * Wraps a room fetch by roomId as a callable. It completes a deferred that the caller supplies
 * with the fetched room, so the caller can await the callback's result.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class TransferringRoomLookup(
    private val manager: MainNotificationManager,
    private val roomId: String
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(manager.mServiceName, roomId, true) { room: LiveConnectRoom?, e: Throwable? ->
            if (e != null) {
                logger.errorException("LC#CompletableDeferred", "showTransferringInquiryNotification, getRoom error", e)
            }
            // Runs even after an error, completing with whatever room the callback gave, which may
            // be null. This lets an awaiting caller resume, while the error itself is only logged.
            deferred.complete(room)
        }
    }
}
