/*
 * Requests a room from RoomRepository by service name and id, then resolves the caller's deferred
 * from the callback, so a coroutine can await the blind-transfer inquiry room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun AudioCallViewModel.getBlindTransferInquiryRoom(
    serviceName: String,
    roomId: String,
    deferred: CompletableDeferred<LiveConnectRoom?>
) {
    RoomRepository.getRoom(
        serviceName,
        roomId,
        true,
        AudioCallViewModelBlindTransferInquiryRoomCallback(deferred)
    )
}
