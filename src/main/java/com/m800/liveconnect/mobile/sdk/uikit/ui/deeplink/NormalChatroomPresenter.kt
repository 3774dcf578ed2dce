/*
 * Holds chat-room page arguments so the chat page can be opened with them later through present.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage

internal class NormalChatroomPresenter(private val chatPageArgs: LiveConnectChatRoomPageArgs) {
    fun present() {
      presentChatPage(chatRoomPageArgs = chatPageArgs)
    }
}
