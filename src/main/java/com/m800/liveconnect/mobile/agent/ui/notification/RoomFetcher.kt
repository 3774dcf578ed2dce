/*
 * Starts an asynchronous lookup of one room in the manager's service. RoomCompletionHandler
 * delivers the result into the deferred passed to fetch.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class RoomFetcher(
        private val notificationManager: MainNotificationManager,
        private val roomId: String
) {

    fun fetch(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(notificationManager.mServiceName, roomId, true, RoomCompletionHandler(deferred))
    }
}
