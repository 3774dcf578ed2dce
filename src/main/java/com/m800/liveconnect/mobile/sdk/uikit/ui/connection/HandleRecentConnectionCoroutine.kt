/*
 * Opens the chat page for one connection and then records that connection as the one being
 * handled. The page arguments are built from ConnectionData. The inquiry is resolved only for
 * inquiry-type rooms. showLatestMessage and isPickup pass straight from the constructor into the
 * operation infos.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.sdk.core.internal.room.M800RoomType

class HandleRecentConnectionCoroutine constructor(
    private val data: ConnectionData,
    private val viewModel: ConnectionViewModel,
    private val showLatestMessage: Boolean,
    private val isPickup: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Rooms of any other type, or a missing room, give a null inquiry, so ChatInquiryInfo
        // carries none.
        val inquiry = if (data.room?.type == M800RoomType.INQUIRY || data.room?.type == M800RoomType.OMNI_INQUIRY) {
            // The room's active inquiry takes priority; the lookup by data.inquiryId runs only
            // when that is null.
            data.room?.activeInquiry ?: getInquiryById(data.inquiryId)
        } else {
            null
        }
        presentChatPage(
            context = viewModel.context,
            chatRoomPageArgs = LiveConnectChatRoomPageArgs(
                roomInfo = ChatRoomInfo(data.roomId, data.room),
                profileInfo = ChatProfileInfo(data.eId, data.userName, data.avatarUrl),
                inquiryInfo = ChatInquiryInfo(inquiry),
                operationInfo = ChatOperationInfo(showLatestMessage = showLatestMessage, fromPage = Page.CONNECTION),
                inquiryOperationInfo = ChatInquiryOperationInfo(isPickup = isPickup),
            ),
            exit = R.anim.lc_anim_fragment_fade_out_translate_exit
        )
        // Set only after presentChatPage returns, so observers see the new handling data once the
        // page has been requested.
        viewModel.currentHandlingData.postValue(data)
    }
}
