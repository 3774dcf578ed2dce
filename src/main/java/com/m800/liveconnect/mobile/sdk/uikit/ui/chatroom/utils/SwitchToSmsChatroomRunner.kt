/*
 * Opens the chat page for the room described by a ConnectionData. The room info takes its room id
 * and room, and the profile header takes its eId, user name and avatar URL. Unlike the runner
 * classes, it uses presentPage rather than addPage and is a suspend function, so it must be called
 * from a coroutine.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

suspend fun switchToSmsChatroomRunner(
    connectionData: ConnectionData,
) {
    (LiveConnectUIManager.navigator as Navigation).presentPage(
        Page.CHAT,
        args = LiveConnectChatRoomPageArgs(
            roomInfo = ChatRoomInfo(
                roomId = connectionData.roomId,
                room = connectionData.room
            ),
            profileInfo = ChatProfileInfo(
                eId = connectionData.eId,
                userName = connectionData.userName,
                avatarUrl = connectionData.avatarUrl
            )
        )
    )
}
