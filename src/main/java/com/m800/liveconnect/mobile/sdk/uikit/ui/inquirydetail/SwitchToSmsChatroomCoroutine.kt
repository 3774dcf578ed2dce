/*
 * Finds or creates an off-network room to a visitor and opens the chat page for it.
 * SwitchToSmsChatroomCoroutine.run does the lookup, then presents the page on the main dispatcher
 * through the top-level function.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateOffnetRoomToVisitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The phone number serves as the profile eId, and the room's own id keys the chat room info.
 */
internal fun switchToSmsChatroomCoroutine(room: LiveConnectRoom, number: String?) {
    val mSelectedProfileInfo = ChatProfileInfo(eId = number)
    val mSelectedChatRoomInfo = ChatRoomInfo(room.id, room)
    presentChatPage(chatRoomPageArgs = LiveConnectChatRoomPageArgs(mSelectedChatRoomInfo, mSelectedProfileInfo))
}

internal class SwitchToSmsChatroomCoroutine(
    private val eId: String?,
    private val number: String?,
) {
    suspend fun run() {
        val smsRoom = queryOrCreateOffnetRoomToVisitor(
            eId,
            number
        )
        // A null room ends the call quietly, and no page is shown.
        if (smsRoom != null) {
            withContext(Dispatchers.Main) {
                switchToSmsChatroomCoroutine(smsRoom, number)
            }
        }
    }
}
