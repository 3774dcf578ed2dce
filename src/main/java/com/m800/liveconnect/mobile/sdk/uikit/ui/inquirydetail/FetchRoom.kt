/*
 * Requests a room from RoomRepository and has RoomDeferredCallback complete the receiving deferred
 * with it, so a coroutine can await the room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

suspend fun CompletableDeferred<LiveConnectRoom?>.fetchRoom(serviceName: String, roomId: String) {
    val deferred = this
    RoomRepository.getRoom(
        serviceName,
        roomId,
        false,
        RoomDeferredCallback(deferred)
    )
}
