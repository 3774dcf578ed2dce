/*
 * Sends DTMF digits for the current call by turning the enqueue callback into a deferred that the
 * coroutine awaits, then logs whether a response came back. Failures are only logged; the call
 * state is left unchanged.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

internal suspend fun LCCallWrapperImpl.sendDtmfApi(digits: String?) {

    val request = CallEntryData.LCDtmfRequest(digits)
    val result = deferize<ApiResponse<Unit>?> {
        // The deferred is captured here because inside the anonymous callback object below, this
        // refers to the callback.
        val tthis = this
        callEntryService?.sendLCCallDtmf(request, callId)?.enqueue(
            object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, t: Throwable?) {
                    if (t != null) {
                        logger.errorException(TAG, "sendDtmfApi fail", t)
                    }
                    tthis.complete(data)
                }
            }
        )
    }.await()
    if (result == null) {
        logger.e(TAG, "sendDtmfApi  no result")
    } else {
        logger.i(TAG, "sendDtmfApi success ")
    }
}
