/*
 * Serves as a Boolean result callback. On a true result, and only when the chat page args carry a
 * room id, it sends the picked-up inquiry to its chat room and fires the activity's pickup event,
 * both keyed by the current service name and room id.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.handlePickedUpInquiryToChatroom

internal class PickupInquiryHandler(
    private val chatPageArgs: LiveConnectChatRoomPageArgs?,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            if (chatPageArgs?.roomInfo?.roomId != null) {
                handlePickedUpInquiryToChatroom(getCurrentServiceName(activity), chatPageArgs.roomInfo.roomId)
                activity.sendInquiryPickupGaEvent(getCurrentServiceName(activity), chatPageArgs.roomInfo.roomId)
            }
        }
    }
}
