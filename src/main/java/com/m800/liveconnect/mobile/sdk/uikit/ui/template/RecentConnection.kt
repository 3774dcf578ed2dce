/*
 * Opens the chat room for a recent connection from the template detail screen. It gathers the root
 * page from the fragment's operation info, the fragment's context, the current service name and
 * the prepared room data, in that order. If any of these is missing it returns silently and
 * navigates nowhere. Otherwise it builds the chat room arguments and, on the main thread, first
 * returns to the root page and then presents the inquiry chat on top of it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openRecentConnection(
    fragment: TemplateDetailFragment,
    room: LiveConnectRoom
) {
    val page =
        fragment.templateDetailForEngagementPageArgs?.operationInfo?.rootPage ?: return
    val context = fragment.context ?: return
    // An empty service name is treated like a missing one, and the function stops before any room
    // data is prepared.
    val packageName = context.getCurrentServiceName()
        .takeIf { it.isNotEmpty() } ?: return
    val data = ConnectionUtils.prepareDataForRecentConnectionParallel(
        context = context,
        room = room,
        serviceName = packageName
    ) ?: return
    val args = LiveConnectChatRoomPageArgs(
        roomInfo = ChatRoomInfo(
            roomId = data.roomId,
            room = data.room
        ),
        profileInfo = ChatProfileInfo(
            eId = data.eId,
            userName = data.userName,
            avatarUrl = data.avatarUrl
        ),
        inquiryInfo = ChatInquiryInfo(
            inquiry = data.inquiry
        )
    )
    // The caller may be suspended off the main thread, so navigation is switched to
    // Dispatchers.Main.
    withContext(Dispatchers.Main) {
        // Going back first clears any pages above the root page, so the inquiry chat opens
        // directly on top of it.
        LiveConnectUIManager.navigator.backToExistingPage(page)
        LiveConnectUIManager.navigator.presentPage(
            page = Page.INQUIRY_CHAT,
            args = args
        )
    }
}
