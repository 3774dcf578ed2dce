/*
 * Turns the forms response into a call on the owning task's callback: an error is passed alone,
 * otherwise the unwrapped result is passed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.PreChatPostChatData

class GetPreChatPostChatFormsTaskCallback(private val owner:GetPreChatPostChatFormsTask, liveConnectContext:LiveConnectContext):LiveConnectApiResponseCallback<ApiResponse<PreChatPostChatData.PreChatPostChatFormsResult>>(liveConnectContext) {

    override fun onApiResponseResult(data: ApiResponse<PreChatPostChatData.PreChatPostChatFormsResult>?, throwable: Throwable?) {
        if (throwable != null) {
            owner.callback(null, throwable)
        } else {
            // A null response gives a null result together with a null error, so callers must
            // handle both being null.
            owner.callback(data?.result, null)
        }
    }
}
