package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class SendInquiryPickupRoomLookup(
  private val serviceName: String,
  private val roomId: String
) {
  /**
   * Fetches the room and leaves completing the deferred to RoomDeferredCallback, which completes
   * it even on error.
   */
  suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
    RoomRepository.getRoom(
      serviceName = serviceName,
      roomId = roomId,
      forceRefresh = true,
      callback = RoomDeferredCallback(deferred = deferred)
    )
  }
}
