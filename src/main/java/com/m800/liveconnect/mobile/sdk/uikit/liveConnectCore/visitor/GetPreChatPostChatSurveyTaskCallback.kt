/*
 * Forwards the survey response to the owning task's callback, passing an error alone or, when
 * there is none, the result taken out of the response wrapper.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.PreChatPostChatData

class GetPreChatPostChatSurveyTaskCallback(private val owner:GetPreChatPostChatSurveyTask, liveConnectContext:LiveConnectContext): LiveConnectApiResponseCallback<ApiResponse<PreChatPostChatData.PreChatSurveyResult>>(liveConnectContext) {
    override fun onApiResponseResult(data: ApiResponse<PreChatPostChatData.PreChatSurveyResult>?, e: Throwable?) {
        if (e != null) {
            owner.callback(null, e)
        } else {
            // This is null when the response itself is null.
            owner.callback(data?.result, null)
        }
    }
}
