/*
 * Fetches the blind-transfer inquiry room through RoomRepository and completes the receiving
 * deferred with it, so a caller awaits the deferred for the result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRoom?>.getBlindTransferInquiryRoom(
    serviceName: String,
    roomId: String
) {
    RoomRepository.getRoom(serviceName, roomId, true)
    { room, e ->
        e?.let { logger.errorException("LC#${CompletableDeferred::class.java.simpleName}", "blindTransferInquiryCall getRoom error", it) }
        // It completes even when an error was logged, so the awaiter gets the callback's room,
        // possibly null, and never an exception.
        complete(room)
    }
}
