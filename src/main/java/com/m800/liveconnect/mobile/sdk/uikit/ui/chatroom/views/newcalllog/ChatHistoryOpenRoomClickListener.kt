/*
 * A click handler that opens the chat page for the conference room of a system message, with the
 * conference panel shown, by going through the shared navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

class ChatHistoryOpenRoomClickListener(
    private val message: SystemChatMessage,
    private val fragment: NewCallLogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (LiveConnectUIManager.navigator as Navigation).presentPage(
            Page.CHAT,
            LiveConnectChatRoomPageArgs(
                conferenceId = message.conferenceRoomId,
                conferenceRoom = fragment.createRoom(message),
                conferenceSubject = message.conferenceSubject,
                isConferencePanelVisible = true
            )
        )
    }
}
