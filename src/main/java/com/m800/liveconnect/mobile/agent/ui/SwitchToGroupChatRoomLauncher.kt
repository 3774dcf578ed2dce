/*
 * Opens the chat page for a room fetched by SwitchToGroupChatRoomLookup. A room that was found
 * opens only while the user still participates; otherwise MainActivity shows the dialog saying
 * they left. With no room, a conference opens read-only from the page args alone, and any other
 * room type does nothing.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import kotlinx.coroutines.CoroutineScope

internal class SwitchToGroupChatRoomLauncher(
  private val room: LiveConnectRoom?,
  private val chatPageArgs: LiveConnectChatRoomPageArgs,
  private val activity: MainActivity,
  private val roomType: M800RoomType
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    room?.apply {

      // Check if user still in space
      if (isParticipated) {
        chatPageArgs.roomInfo.room = this
        LiveConnectUIManager.navigator.presentPage(Page.CHAT, chatPageArgs)
      } else {
        activity.showNotSpaceJoinerDialog(subject)
      }

    } ?: apply {
      if (roomType == M800RoomType.CONFERENCE) {
        chatPageArgs.operationInfo.readOnly = true
        LiveConnectUIManager.navigator.presentPage(Page.CHAT, chatPageArgs)
      }
    }
  }
}
