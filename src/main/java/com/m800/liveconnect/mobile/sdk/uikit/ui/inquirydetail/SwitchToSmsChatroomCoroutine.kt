package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * The number is used as the profile eid, so the chat page opens in the given room against that
 * number.
 */
fun InquiryDetailViewModel.switchToSmsChatroomCoroutine(room: LiveConnectRoom, number: String) {
    val mSelectedProfileInfo = ChatProfileInfo(eid = number)
    val mSelectedChatRoomInfo = ChatRoomInfo(room.id, room)
    presentChatPage(args = LiveConnectChatRoomPageArgs(mSelectedChatRoomInfo, mSelectedProfileInfo))
}
