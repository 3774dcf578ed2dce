/*
 * Sends the visitor's accept or reject answer for one inquiry from a background coroutine and
 * reports the outcome through callback. The request body carries only the accept flag. The
 * response content is not read, so any reply without a throwable counts as success.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.InquiryData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun LiveConnectVisitorManagerImpl.replyInquiry(
    callback: (result: Boolean?, error: Throwable?) -> Unit,
    isAccept: Boolean,
    inquiryId : String) {
    GlobalScope.launch {
        getLiveConnectService()?.run {
            val body = InquiryData.ReplyInquiryRequest().apply { accept = isAccept }
            replyInquiry(liveConnectContext.provision.bossServiceId,inquiryId,body).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Boolean?>>(liveConnectContext) {
                override fun onApiResponseResult(apiResponse: ApiResponse<Boolean?>?, throwable: Throwable?) {
                    // A failed call reports false with its throwable, while a missing API service
                    // reports null, so callers can tell the two apart.
                    if (throwable != null) {
                        callback.invoke(false,throwable)
                        return
                    }
                    callback.invoke(true,null)
                }

            })
        } ?: run {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,"Api service is not available"))
        }
    }
}
