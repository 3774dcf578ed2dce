package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage

/**
 * Holds the args so the chat page can be presented later; the args may be null and are passed
 * through unchanged.
 */
internal class ChatPageLauncher(
    private val activity: MainActivity,
    private val chatPageArgs: LiveConnectChatRoomPageArgs?
) {
    operator fun invoke() {
        presentChatPage(activity, chatPageArgs)
    }
}
