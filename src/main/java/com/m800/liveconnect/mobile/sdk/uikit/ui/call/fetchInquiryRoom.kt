/*
 * Turns the callback-based room lookup into a suspend call that waits for the callback and returns
 * its room. The error argument is ignored, so a failure shows only as the room passed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

suspend fun fetchInquiryRoom(serviceName: String, roomId: String): LiveConnectRoom? {
    val inquiryRoomDeferred = CompletableDeferred<LiveConnectRoom?>()
    RoomRepository.getRoom(serviceName, roomId, true) { room, _ ->
        inquiryRoomDeferred.complete(room)
    }
    return inquiryRoomDeferred.await()
}
