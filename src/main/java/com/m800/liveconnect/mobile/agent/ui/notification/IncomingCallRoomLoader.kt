/*
 * Starts the room lookup for an incoming call by room id. It hands the result to
 * IncomingCallRoomCallback, which completes the given deferred.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class IncomingCallRoomLoader(
    private val manager: MainNotificationManager,
    private val roomId: String
) {

    /**
     * This returns before the room is known; the caller must await the deferred to get it.
     */
    fun load(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(
            manager.mServiceName,
            roomId,
            false,
            IncomingCallRoomCallback(deferred)
        )
    }
}
