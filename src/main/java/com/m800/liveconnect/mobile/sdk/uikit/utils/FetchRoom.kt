/*
 * Turns a forced-refresh RoomRepository.getRoom lookup into a deferred result.
 * HandlePickedUpRoomCallback completes this deferred with the fetched room, or null, so callers
 * await the deferred afterwards.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRoom?>.fetchRoom(serviceName: String, roomId: String) {
    val fetchMovedRoomCallback = HandlePickedUpRoomCallback(this)

    RoomRepository.getRoom(
        serviceName = serviceName,
        roomId = roomId,
        forceRefresh = true,
        callback = fetchMovedRoomCallback
    )
}
