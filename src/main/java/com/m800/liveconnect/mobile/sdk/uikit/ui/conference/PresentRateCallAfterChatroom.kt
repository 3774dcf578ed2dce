/*
 * Closes the current page to show the chat room, and then, if the call supports rating, presents
 * the call-rating page for the last call, in that order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating.RateCallPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.closeAndPresentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

fun ConferenceCallProxy.presentRateCallAfterChatroom(chatRoomPageArgs: LiveConnectChatRoomPageArgs) {
    closeAndPresentChatPage(null, chatRoomPageArgs)
    // Rating is skipped when it is not supported or when there is no last call id, but the chat
    // room is still shown in both cases.
    if (mConferenceViewModel.isSupportRateCall) {
        mConferenceViewModel.getLastCallId()?.let { callID ->
            getLogger().i(
                "LC#CoroutineScope",
                " RateCallPageArgs, callId = " + callID + " ",
            )
            // The rating page gets only the last call id.
            val rateCallPageArgs =
                RateCallPageArgs(callId = callID)
            LiveConnectUIManager.navigator.presentPage(
                Page.RATE_CALL_ENGINEERING,
                rateCallPageArgs,
            )
        }
    }
}
