/*
 * Suspends until the call's hangup request to the controller service finishes, then logs whether a
 * response arrived. The callback result is bridged into a deferred value that is awaited.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

internal suspend fun CallSessionImpl.checkAndSendHangupApi() {
    // Completes with the response data, or with null on error or when no service exists, so the
    // await is not left waiting without a service.
    val hangupResponse = deferize<ApiResponse<Unit>?> {
        this@checkAndSendHangupApi.service?.callControllerHangup(callId)
            ?.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, exception: Throwable?) {
                    if (exception != null) {
                        logger.errorException(CallSessionImpl.TAG, "hangup call fail", exception)
                    }
                    this@deferize.complete(data)
                }
            }) ?: kotlin.run {
                this@deferize.complete(null)
                logger.e(CallSessionImpl.TAG, "hangup call failed,  callEntryService is null")
            }
    }.await()
    // Null covers an error, a missing service and an empty response alike.
    if (hangupResponse == null) {
        logger.e(CallSessionImpl.TAG, "hangup call failed,  no result")
    } else {
        logger.i(CallSessionImpl.TAG, "hangup call success")
    }
}
