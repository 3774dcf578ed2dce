/*
 * Packages a post-chat survey message submission as a function, returning null when no default
 * core instance or visitor manager exists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.network.data.PreChatPostChatData

class PostChatSurveyMessageLambda(
    private val eid: String,
    private val result: PreChatPostChatData.PreChatSurveyResult,
    private val message: String,
    private val roomId: String
) : () -> Unit? {
    /**
     * The outcome goes to PostChatSurveyCallbackTwo, so success and failure are both ignored.
     */
    override fun invoke(): Unit? {
        // send post chat survey
        return LiveConnectCore.defaultInstance?.visitorManager?.addPreChatPostChatSurvey(
            eid,
            "",
            "",
            "",
            "",
            true,
            "",
            "",
            "",
            message,
            false,
            roomId,
            PostChatSurveyCallbackTwo
        )
    }
}
