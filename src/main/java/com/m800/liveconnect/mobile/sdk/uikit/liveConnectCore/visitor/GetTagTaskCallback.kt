/*
 * Converts the single-tag response into a LiveConnectTagImpl for the owning task's callback, or
 * forwards the error unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.TagData
import com.m800.sdk.core.visitor.LiveConnectTagImpl

class GetTagTaskCallback(private val owner:GetTagTask, liveConnectContext:LiveConnectContext): LiveConnectApiResponseCallback<ApiResponse<TagData.Result>>(liveConnectContext) {
    override fun onApiResponseResult(data: ApiResponse<TagData.Result>?, e: Throwable?) {
        if (e != null) {
            owner.callback(null, e)
        } else {
            // Only a non-null result is wrapped; a null response or result gives the caller null
            // with no error.
            owner.callback(data?.result?.let { LiveConnectTagImpl(it) }, null)
        }
    }
}
