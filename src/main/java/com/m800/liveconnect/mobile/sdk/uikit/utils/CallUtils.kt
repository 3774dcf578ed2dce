package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.LiveConnectCallLogPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Opens the call log page for one call message. Monitor mode is off unless the caller sets it.
 */
internal fun showCallLog(
    callChatMessage: CallChatMessage,
    userName: String?,
    userEid: String?,
    currentUserName: String,
    room: LiveConnectRoom,
    inquiryId: String,
    isMonitorMode: Boolean = false
) {
    // The page is pushed onto the navigator stack, so back navigation returns to the chat room.
    LiveConnectUIManager.navigator.addPage(
        Page.CALL_LOG,
        LiveConnectCallLogPageArgs(
            callChatMessage,
            null,
            userName,
            userEid,
            currentUserName,
            room,
            inquiryId,
            isMonitorMode
        ),
        R.anim.lc_anim_fragment_fade_translate_enter,
        R.anim.lc_anim_fragment_fade_translate_exit
    )
}
