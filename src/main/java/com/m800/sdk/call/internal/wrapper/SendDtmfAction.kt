/*
 * Sends DTMF digits for the current call and only logs the outcome. run suspends until the
 * callback completes the deferred. Unlike the answer path, neither a null result nor an error
 * changes call state or the peer connection.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize
import kotlin.Unit

internal class SendDtmfAction(private val wrapper: LCCallWrapperImpl, private val digits: String) {
    suspend fun run() {
        // The digits go into the request exactly as given, with no checks on them here.
        val data = CallEntryData.LCDtmfRequest(digits)
        var result: ApiResponse<Unit>? = deferize<ApiResponse<Unit>?> {
            deferred ->
            val callback = object : ApiResponseCallback<ApiResponse<Unit>>(wrapper.m800Context) {
                override fun onApiResponseResult(result: ApiResponse<Unit>?, error: Throwable?) {
                    error?.let {
                        wrapper.logger.errorException(wrapper.TAG,"sendDtmfApi fail",it)
                    }
                    // The deferred is completed whether or not error is set, so run resumes in
                    // every case.
                    deferred.complete(result)
                }
            }

            // No request is made when callEntryService is null, and then the deferred is completed
            // with null.
            wrapper.callEntryService?.sendLCCallDtmf(data, wrapper.callId)?.enqueue(callback) ?: deferred.complete(null)
        }.await()

        // A null result covers both a missing callEntryService and a callback that gave no result.
        // Either way only an error line is logged, with no retry.
        if (result == null) {
            wrapper.logger.e(wrapper.TAG, "sendDtmfApi  no result")
        } else {
            wrapper.logger.i(wrapper.TAG, "sendDtmfApi success ")
        }

    }
}
