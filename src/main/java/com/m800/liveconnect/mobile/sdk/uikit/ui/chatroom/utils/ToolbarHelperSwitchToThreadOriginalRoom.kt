/*
 * Opens the chat page for the room held in existing connection data, adding one message as the
 * searched message. All arguments are built from the two parameters and handed to presentChatPage
 * in a single call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatSearchedMessageInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.sdk.core.internal.message.M800Message

internal fun switchToThreadOriginalRoom(data: ConnectionData, message: M800Message) {
    presentChatPage(
        chatRoomPageArgs = LiveConnectChatRoomPageArgs(
            roomInfo = ChatRoomInfo(data.roomId, data.room),
            profileInfo = ChatProfileInfo(data.eId, data.userName, data.avatarUrl),
            inquiryInfo = ChatInquiryInfo(data.inquiry),
            searchedMessageInfo = ChatSearchedMessageInfo(
                message.messageID,
                message.date,
                message.sequence
            )
        )
    )
}
