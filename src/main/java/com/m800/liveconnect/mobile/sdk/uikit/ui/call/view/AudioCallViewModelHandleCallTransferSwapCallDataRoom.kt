/*
 * Requests the room for the given new room id from RoomRepository and resolves the caller's
 * deferred in the callback, so call-transfer swap handling can await it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun AudioCallViewModel.getHandleCallTransferSwapCallDataRoom(
    serviceName: String,
    newRoomId: String,
    deferred: CompletableDeferred<LiveConnectRoom?>
) {
    RoomRepository.getRoom(
        serviceName,
        newRoomId,
        true,
        AudioCallViewModelHandleCallTransferSwapCallDataRoomCallback(deferred)
    )
}
