/*
 * Handles the result of a message lookup for an inquiry call-log deep link. A failure is reported
 * through the helper's error dialogs. When the first returned message is a call, it opens the call
 * log for that message, room and inquiryId on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallLog
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing the function type lets an instance be passed wherever a (messages, throwable)
 * callback is expected.
 */
internal class InquiryCallLogMessagesCallback(private val helper: DeepLinkHelper,
                                              private val room: LiveConnectRoom,
                                              private val inquiryId: String) : (List<M800Message>?, Throwable?) -> Unit {

    override fun invoke(messages: List<M800Message>?, throwable: Throwable?) {
        if (throwable != null) {
            logger.i("DeepLinkHelper", "navigateToInquiryCallLog getMessages throwable = $throwable")
            // This error code means the user has no access to the messages
            if ((throwable as? M800ApiErrorException)?.code ==
                    3120013) {
                helper.showPermissionDenyErrorDialog()
            } else {
                helper.showGeneralRedirectErrorDialog()
            }
        }
        logger.i("DeepLinkHelper", "navigateToInquiryCallLog message size = ${messages?.size}")
        // A null list and an empty list take the same path: a general redirect error and no
        // navigation.
        if (messages.isNullOrEmpty()) {
            helper.showGeneralRedirectErrorDialog()
            return
        }
        // Only the first message decides the outcome, and any further messages are ignored.
        val message = messages[0]
        logger.i("DeepLinkHelper", "navigateToInquiryCallLog message type = ${message.contentType}")
        if (message.contentType == M800Message.ContentType.CALL) {
            // showCallLog is started in a coroutine on Dispatchers.Main, so the UI work runs on
            // the main thread whichever thread delivered this callback.
            CoroutineScope(Dispatchers.Main).launch {
                showCallLog(CallChatMessage(message, helper.chatModuleManager),
                        room, null, null, inquiryId)
            }
        } else {
            helper.showGeneralRedirectErrorDialog()
        }
    }
}
