/*
 * Opens the chat page for a given LiveConnect room with the visitor, labelled with the visitor's
 * name from the view model's profile and flagged for sending SMS.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Opens the chat page of the SMS room with the visitor, used by [VisitorProfileViewModel.switchToSmsChatroom].
 */
internal class SwitchToSmsChatroomPage(private val model: VisitorProfileViewModel, private val room : LiveConnectRoom, private val visitorEid : String) {
    fun run() {
        // Takes the profile's current value at call time, which may be null.
        val profile = model.profile.value
        // A missing profile, or a null name from it, gives an empty user name instead of failing.
        val userName = profile?.let { getUserNameFromProfile(it) } ?: ""
        // The page arguments carry the room id with the room itself, the visitor eid with the name
        // as chat profile, and the SMS flag set to true.
        presentChatPage(
                chatRoomPageArgs = LiveConnectChatRoomPageArgs(
                        ChatRoomInfo(room.id, room),
                        ChatProfileInfo(visitorEid, userName),
                        operationInfo = ChatOperationInfo(isSendSms = true)
                )
        )
    }
}
