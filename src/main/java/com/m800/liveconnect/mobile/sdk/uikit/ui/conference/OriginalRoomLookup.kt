/*
 * Asks RoomRepository.getRoom for the room with the original room id. OriginalRoomLookupCallback
 * completes the caller's deferred, so the room arrives only through that deferred and never as a
 * return value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * 通过 originalRoomId 获取 LiveConnectRoom
 */
internal class OriginalRoomLookup(
    private val serviceName: String,
    private val originalRoomId: String
) {
    suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(
            serviceName,
            originalRoomId,
            true,
            OriginalRoomLookupCallback(deferred)
        )
    }
}
