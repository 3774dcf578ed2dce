/*
 * Opens a chat room for a phone number. It reads the current service name, finds or creates the
 * room for the number, and gathers that room's connection data. It then presents the chat page on
 * the main dispatcher. Any of these steps can end the action silently, so the caller sees no error
 * when nothing opens.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateRoomByNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun switchToSmsChatroomAction(context: Context, number: String) {
    // An empty service name returns here, before any room lookup is made.
    val serviceName = context.getCurrentServiceName().ifEmpty {
        return
    }
    // A null room, or null connection data below, also returns without navigating.
    val room = queryOrCreateRoomByNumber(serviceName, number) ?: return
    val connection = ConnectionUtils.prepareDataForRecentConnectionParallel(
        context,
        room,
        serviceName
    ) ?: return

    // Navigation is moved to the main dispatcher because this suspend function may be running
    // elsewhere. The page is pushed on top without closing the keypad or clearing the back stack.
    withContext(Dispatchers.Main) {
        //navigate to chatroom
        (LiveConnectUIManager.navigator as Navigation).presentPage(
            page = Page.CHAT,
            LiveConnectChatRoomPageArgs(
                roomInfo = ChatRoomInfo(
                    roomId = connection.roomId,
                    room = connection.room,
                ),
                profileInfo = ChatProfileInfo(
                    eId = connection.eId,
                    userName = connection.userName,
                    avatarUrl = connection.avatarUrl
                ),
                operationInfo = ChatOperationInfo(
                    fromPage = Page.KEYPAD
                )
            )
        )
    }
}
