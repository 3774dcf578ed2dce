/*
 * Handles the result of a message fetch for a call-log deep link and opens the call log when the
 * first message is a call. The call log is opened on the main thread. Errors and empty results
 * both lead to the general redirect error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallLog
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NormalCallLogMessagesCallback(
    private val seq: Int?,
    private val helper: DeepLinkHelper,
    private val room: LiveConnectRoom
) : (List<M800Message>?, Throwable?) -> Unit {
    override fun invoke(messages: List<M800Message>?, error: Throwable?) {
        if (error != null) {
            logger.i("DeepLinkHelper", "navigateToNormalCallLog getMessages throwable = $error")
            helper.showGeneralRedirectErrorDialog()
        }
        logger.i("DeepLinkHelper", "navigateToNormalCallLog message size = ${messages?.size}, seq =${seq}")

        // A null list and an empty list are treated alike: the error dialog is shown and nothing
        // is opened.
        if (messages.isNullOrEmpty()) {
            helper.showGeneralRedirectErrorDialog()
            return
        }

        // Only the first message is checked, and any others are ignored; if the first is not a
        // call, nothing is opened.
        val message = messages[0]
        logger.i("DeepLinkHelper", "navigateToNormalCallLog message type = ${message.contentType}")
        if (message.contentType == M800Message.ContentType.CALL) {
            // showCallLog is launched on Dispatchers.Main whatever thread this callback runs on.
            CoroutineScope(Dispatchers.Main).launch {
                showCallLog(CallChatMessage(message, helper.chatModuleManager),
                        room, null, null, null)
            }
        }
    }
}
