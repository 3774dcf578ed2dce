/*
 * Requests the room for the call's roomId, passing false where the inquiry check passes true.
 * LoadUserDataRoomCallback then completes this deferred with the room, or null after an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRoom?>.loadUserDataRoom(
  serviceName: String,
  callInfo: LiveConnectCallInfo
) {
  RoomRepository.getRoom(
    serviceName,
    callInfo.roomId,
    false,
    LoadUserDataRoomCallback(this)
  )
}
