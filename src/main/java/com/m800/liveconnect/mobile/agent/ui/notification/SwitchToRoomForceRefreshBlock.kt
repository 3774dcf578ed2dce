/*
 * Asks RoomRepository for a room by id with the refresh flag set to true, and hands a
 * CompletableDeferred to SwitchToRoomForceRefreshCallback, which completes it when the repository
 * answers.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class SwitchToRoomForceRefreshBlock(
    private val manager: MainNotificationManager,
    private val roomId: String
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(
            manager.mServiceName,
            roomId,
            true,
            SwitchToRoomForceRefreshCallback(deferred, manager)
        )
    }
}
