/*
 * Fetches either the pre-chat or the post-chat survey for one eid, picking the survey type from
 * isPreChat, and reports through the callback via GetPreChatPostChatSurveyTaskCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.data.PreChatPostChatData

class GetPreChatPostChatSurveyTask(val manager: LiveConnectVisitorManagerImpl,
                                   val callback: (preChatSurveyResult: PreChatPostChatData.PreChatSurveyResult?, throwable: Throwable?) -> Unit,
                                   val isPreChat:Boolean,
                                   val eid:String) {

    suspend fun execute() {
        manager.getLiveConnectService()?.run {
            // For example, isPreChat = false sends "postChatSurvey" along with the service id and
            // eid.
            val type = if (isPreChat) "preChatSurvey" else "postChatSurvey"
            // Inside run, this is the API service, so the task must be named as
            // this@GetPreChatPostChatSurveyTask.
            getPreChatPostChatSurvey(manager.liveConnectContext.provision.bossServiceId, type, eid).enqueue(GetPreChatPostChatSurveyTaskCallback(this@GetPreChatPostChatSurveyTask, manager.liveConnectContext))
        } ?: run {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        }
    }
}
