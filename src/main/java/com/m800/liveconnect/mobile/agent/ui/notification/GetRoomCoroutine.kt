/*
 * Fetches a room by id from RoomRepository under the manager's service name and delivers the
 * result to the supplied deferred through GetRoomCallback.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class GetRoomCoroutine(private val manager: MainNotificationManager, private val roomId: String) :  suspend (CompletableDeferred<LiveConnectRoom?>) -> Unit {
    override suspend fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        // mServiceName is read each time invoke runs, not when the object is constructed.
        RoomRepository.getRoom(manager.mServiceName, roomId, false, GetRoomCallback(deferred))
    }
}
