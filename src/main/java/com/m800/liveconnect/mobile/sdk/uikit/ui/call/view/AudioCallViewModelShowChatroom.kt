/*
 * Moves the user from an audio call to a chat page and, when enabled, to a call-rating page. run
 * reads the current call info from the call data and asks the model to build chat page arguments.
 * Visitors go to the visitor chat page, while other users go through closeAndPresentChatPage. If
 * call data or its current call info is missing, nothing is shown at all.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.tagLC
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating.RateCallPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.closeAndPresentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.BusinessCardHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope

internal class AudioCallViewModelShowChatroom(
    val callData: BaseCallViewModel.CallData?,
    val model: AudioCallViewModel
) {

    /**
     * A null callData and a callInfo LiveData that has no value yet are handled the same way: a
     * warning is logged and the method returns before any navigation.
     */
    suspend fun run() {
        logger.i(tagLC(CoroutineScope::class.java), "showChatroom ")

        val callInfo = callData?.callInfo?.value
        if (callData == null || callInfo == null) {
            logger.w(tagLC(CoroutineScope::class.java), "showChatroom, can't get callData or callInfo!")
            return
        }

        val eId = callData.eId
        // If the model returns no arguments, only the chat navigation is skipped, and the rating
        // step below still runs.
        val chatRoomPageArgs = model.prepareChatRoomPageArgs(callInfo, eId)

        if (chatRoomPageArgs != null) {
            if (model.isVisitor) {
                // In a business card app the back stack is cleared, so the visitor chat replaces
                // the pages beneath it. Otherwise those pages are kept.
                if (BusinessCardHelper.isBusinessCardApp(model.context)) {
                    LiveConnectUIManager.navigator.presentPage(
                        Page.VISITOR_CHAT,
                        chatRoomPageArgs,
                        clearBackStack = true
                    )
                } else {
                    LiveConnectUIManager.navigator.presentPage(
                        Page.VISITOR_CHAT,
                        chatRoomPageArgs,
                        clearBackStack = false
                    )
                }
            } else {
                // Non-visitors close the current page and open chat with the fade-out translate
                // exit animation.
                closeAndPresentChatPage(
                    model.context,
                    chatRoomPageArgs,
                    exit = R.anim.lc_anim_fragment_fade_out_translate_exit
                )
            }
        }

        // Rating does not depend on whether a chat page was shown. The rate-call page is presented
        // after the chat page, and only when a last call id exists.
        if (model.isSupportRateCall) {
            model.getLastCallId()?.also { lastCallId ->
                logger.i(tagLC(CoroutineScope::class.java), " RateCallPageArgs, callId = $lastCallId ")
                LiveConnectUIManager.navigator.presentPage(
                    Page.RATE_CALL_ENGINEERING,
                    RateCallPageArgs(lastCallId)
                )
            }
        }
    }
}
