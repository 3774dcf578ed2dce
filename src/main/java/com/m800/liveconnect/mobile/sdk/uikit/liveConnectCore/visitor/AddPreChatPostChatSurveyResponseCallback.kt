/*
 * Adapts a LiveConnect API response with no body into a Boolean callback: true with a null error
 * when the call succeeds, or null plus the throwable when it fails, ignoring the response data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback

internal class AddPreChatPostChatSurveyResponseCallback(private val callback: (Boolean?, Throwable?) -> Unit, context: LiveConnectContext) :
    LiveConnectApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        callback.invoke(if (throwable != null) null else true, throwable)
    }
}
