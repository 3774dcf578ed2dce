/*
 * Opens the chat page for connection data the caller already holds. The page arguments are built
 * from the connection's room ID, room, eId, user name and avatar URL, and the keypad is recorded
 * as the page it came from.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

internal fun presentSmsInboxChatroom(connectionData: ConnectionData) {
    (LiveConnectUIManager.navigator as Navigation).closeAndPresentPage(
        page = Page.CHAT,
        args = LiveConnectChatRoomPageArgs(
            roomInfo = ChatRoomInfo(
                roomId = connectionData.roomId,
                room = connectionData.room,
            ),
            profileInfo = ChatProfileInfo(
                eId = connectionData.eId, connectionData.userName, connectionData.avatarUrl
            ),
            operationInfo = ChatOperationInfo(
                fromPage = Page.KEYPAD
            )
        ),
        clearBackStack = true
    )
}
