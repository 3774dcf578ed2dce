package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage

/**
 * Holds the args so the chat page can be presented later; without args nothing is presented.
 */
internal class ChatPageLauncher(
    private val activity: MainActivity,
    private val chatPageArgs: LiveConnectChatRoomPageArgs?
) {
    operator fun invoke() {
        chatPageArgs?.let { presentChatPage(activity, it) }
    }
}
