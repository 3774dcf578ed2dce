/*
 * Starts a RoomRepository room fetch whose RoomCallback completes this deferred with the room. The
 * helper returns without awaiting, so callers await the deferred themselves.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

private suspend fun CompletableDeferred<LiveConnectRoom?>.loadRoomInto(serviceName: String, roomId: String) {
    RoomRepository.getRoom(serviceName, roomId, true, RoomCallback(this))
}
