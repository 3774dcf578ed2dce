/*
 * Opens a chat with the first selected contact, reusing or creating a staff room for it, and
 * presents the chat page marked as coming from the connection page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.sdk.core.internal.contact.M800Contact

internal suspend fun ConnectionViewModel.createNewChatOrSpaceRoom(selectedUserList: List<M800Contact>) {
    // An empty selection does nothing, and only the first contact is used even if more are
    // selected.
    if (selectedUserList.isNotEmpty()) {
        // A contact with no eId returns from the whole function without navigating.
        selectedUserList.first().let { contact ->
            queryOrCreateStaffRoom(serviceName, contact.eId ?: return)!!.also { room ->
                val pageArgs = LiveConnectChatRoomPageArgs(
                    ChatRoomInfo(room.id, room),
                    ChatProfileInfo(contact.eId!!, getUserNameFromContact(contact), contact.icon),
                    operationInfo = ChatOperationInfo(fromPage = Page.CONNECTION)
                )
                // The page arguments carry the room id and room, plus the contact's eId, display
                // name and icon.
                LiveConnectUIManager.navigator.presentPage(Page.CHAT, pageArgs)
            }
        }
    }
}
