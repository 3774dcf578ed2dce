/*
 * Closes the current page and opens the inquiry chat page. The page arguments carry the room, the
 * user profile and the inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectInquiry

private fun openInquiryChat(connectionData: ConnectionData, inquiryInfo: LiveConnectInquiry) {
    // Room id and room, then eId, user name and avatar URL, all come from connectionData. Only the
    // inquiry comes from the second parameter, and it is passed as given.
    LiveConnectUIManager.navigator.closeAndPresentPage(
        Page.INQUIRY_CHAT,
        LiveConnectChatRoomPageArgs(
            ChatRoomInfo(
                roomId = connectionData.roomId,
                room = connectionData.room
            ),
            ChatProfileInfo(
                eId = connectionData.eId,
                userName = connectionData.userName,
                avatarUrl = connectionData.avatarUrl
            ),
            ChatInquiryInfo(
                inquiry = inquiryInfo
            )
        )
    )
}
