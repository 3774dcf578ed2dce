/*
 * Looks up a room by id through RoomRepository.getRoom. The result goes to the caller's deferred
 * through RoomLookupCallback, which turns any error into null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * 通过 roomId 获取 LiveConnectRoom
 */
internal class RoomLookup(
    private val serviceName: String,
    private val roomId: String
) {
    suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(serviceName, roomId, true, RoomLookupCallback(deferred))
    }
}
