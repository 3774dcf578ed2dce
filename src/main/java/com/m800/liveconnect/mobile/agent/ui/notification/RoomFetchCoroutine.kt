package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Fetches the room without forcing a refresh and completes the deferred with it.
 *
 * @param deferred Deferred to complete with the fetched room
 */
class RoomFetchCoroutine(
    private val manager: MainNotificationManager,
    private val roomId: String
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        // The false argument means no forced refresh, so RoomCallback's log tags errors as
        // forceRefresh=false; the result arrives through the deferred.
        RoomRepository.getRoom(manager.mServiceName, roomId, false, RoomCallback(deferred, manager))
    }
}
