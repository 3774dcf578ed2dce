/*
 * Fetches the room named in the chat page args for the current service, forcing a refresh, and
 * completes the caller's deferred from the callback. An error is logged, and the deferred still
 * completes with the room value that came with it, so the awaiting caller always resumes.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class SwitchToGroupChatRoomLookup(
  private val activity: MainActivity,
  private val chatPageArgs: LiveConnectChatRoomPageArgs
) {
  suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
    RoomRepository.getRoom(
      serviceName = activity.getCurrentServiceName(),
      roomId = chatPageArgs.roomInfo.roomId,
      forceRefresh = true
    ) { room: LiveConnectRoom?, e: Throwable? ->
      e?.let {
        logger.errorException(
          "LC#${CompletableDeferred::class.simpleName}",
          "switchToGroupChatRoom, getRoom error",
          e
        )
      }

      deferred.complete(value = room)
    }
  }
}
