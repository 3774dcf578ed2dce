/*
 * Closes the current page and presents the chat page with the arguments given at construction
 * whenever it is run. The shared navigator is cast to Navigation, so a navigator of any other type
 * makes run throw.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

internal class NavigateToChatRoomRunnable(private val chatPageArgs: LiveConnectChatRoomPageArgs) :
    Runnable {
    override fun run() {
        (LiveConnectUIManager.navigator as Navigation).closeAndPresentPage(
            Page.CHAT,
            chatPageArgs
        )
    }
}
