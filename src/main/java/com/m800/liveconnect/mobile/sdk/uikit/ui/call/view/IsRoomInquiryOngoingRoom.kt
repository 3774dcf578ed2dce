/*
 * Starts a room lookup for the given room whose result reaches this deferred through
 * IsRoomInquiryOngoingCallback, ready for the caller to await.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRoom?>.isRoomInquiryOngoingRoom(
  serviceName: String,
  roomId: String
) {
  RoomRepository.getRoom(serviceName, roomId, true, IsRoomInquiryOngoingCallback(this))
}
