/*
 * Opens a conference's chat room and, when call rating is enabled and a last call id exists, also
 * presents the rating page for that call. The chat page is presented first through
 * closeAndPresentPage, and the rating page is presented after it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating.RateCallPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CoroutineScope

@JvmSynthetic
internal fun LiveConnectConferenceFragment.openChatRoom(chatRoomPageArgs: LiveConnectChatRoomPageArgs) {
    val uiManager = LiveConnectUIManager
    val dialogNavCtrl = uiManager.navigator
    dialogNavCtrl.closeAndPresentPage(
        Page.CHAT,
        chatRoomPageArgs
    )

    // Rating is skipped when it is disabled or getLastCallId returns null. The chat page has
    // already been requested either way.
    if (mConferenceViewModel.isEnableRatingCall()) {
        mConferenceViewModel.getLastCallId()?.let { callId ->
            // Tag is built from the launching coroutine scope's class name
            getLogger().i(
                "LC#${CoroutineScope::class.java.simpleName}",
                " RateCallPageArgs, callId = $callId "
            )
            val fragmentArgs = RateCallPageArgs(callId)
            // This runs after the chat page request, so the rating page is the second page
            // requested. It uses presentPage rather than closeAndPresentPage.
            LiveConnectUIManager.navigator.presentPage(Page.RATE_CALL_ENGINEERING, fragmentArgs)
        }
    }
}
