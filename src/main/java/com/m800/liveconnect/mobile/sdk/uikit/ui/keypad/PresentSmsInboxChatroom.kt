package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

/**
 * Opens the chatroom for existing connection data, launched from the keypad, replacing other pages
 * on the stack.
 */
internal fun presentSmsInboxChatroom(connectionData: ConnectionData) {
    (LiveConnectUIManager.navigator as Navigation).closeAndPresentPage(
        page = Page.CHAT,
        pageObject = LiveConnectChatRoomPageArgs(
            chatRoomInfo = ChatRoomInfo(
                roomId = connectionData.roomId,
                chatRoom = connectionData.room,
            ),
            chatProfileInfo = ChatProfileInfo(
                eId = connectionData.eId, connectionData.userName, connectionData.avatarUrl
            ),
            chatOperationInfo = ChatOperationInfo(
                launchFromSource = Page.KEYPAD
            )
        ),
        closeAll = true,
        keepCurrent = true
    )
}
