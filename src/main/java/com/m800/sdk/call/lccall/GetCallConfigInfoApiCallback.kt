/*
 * Connects the call-config request's callback to a coroutine: each result logs any thrown error
 * and completes the given deferred with the data, which may be null.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import kotlinx.coroutines.CompletableDeferred

class GetCallConfigInfoApiCallback(
    private val wrapper: LCCallWrapperImpl,
    private val deferred: CompletableDeferred<ApiResponse<CallEntryData.CallConfig>?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<CallEntryData.CallConfig>>(context) {
    override fun onApiResponseResult(data: ApiResponse<CallEntryData.CallConfig>?, throwable: Throwable?) {
        throwable?.let { wrapper.logger.errorException(wrapper.TAG, "getTurnServerInfo fail", it) }
        // The deferred is completed on the error path too, so a coroutine awaiting it always
        // resumes.
        deferred.complete(data)
    }
}
