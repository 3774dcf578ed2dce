/*
 * Submits a post-chat survey. The message is added to the answers, which are then sent with eid
 * and roomId through the default SDK's visitor manager, and the outcome is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.visitor.LiveConnectVisitorManager
import com.m800.sdk.core.internal.visitor.PreChatPostChatFieldStableKeys

internal class PostChatSurveyMessageSend(
    private val answers: MutableMap<String, Any>,
    private val message: String,
    private val eid: String,
    private val roomId: String,
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        // This changes the caller's map and replaces any earlier message entry.
        answers[PreChatPostChatFieldStableKeys.Message.value] = message
        val sdk: LiveConnectCore? = LiveConnectCore.getDefaultInstance()
        // Nothing is sent when the SDK or its visitor manager is unavailable.
        val visitorManager: LiveConnectVisitorManager = sdk?.visitorManager ?: return null
        visitorManager.addPreChatPostChatSurvey(
            eid,
            answers,
            "postChatSurvey",
            roomId,
            PostChatSurveyResultCallback.INSTANCE)
        // Unit tells the caller that the request was issued, and null tells it that nothing was
        // sent.
        return Unit
    }

}
