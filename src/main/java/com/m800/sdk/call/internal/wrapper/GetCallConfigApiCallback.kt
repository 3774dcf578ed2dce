/*
 * Adapts the callback-based call-config API to a coroutine deferred. When the response arrives,
 * any error is logged and the deferred is completed with whatever result came back, which may be
 * null.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal class GetCallConfigInfoApiCallback(val deferred: CompletableDeferred<ApiResponse<CallEntryData.CallConfig>?>, val wrapper: LCCallWrapperImpl, context: M800Context) : ApiResponseCallback<ApiResponse<CallEntryData.CallConfig>>(context) {

    override fun onApiResponseResult(result: ApiResponse<CallEntryData.CallConfig>?, apiError: Throwable?) {
        apiError?.let { wrapper.logger.errorException(wrapper.TAG, "getTurnServerInfo fail", it) }
        // Completes even after an error, so a coroutine awaiting this deferred resumes, and a null
        // result sends it down its failure path.
        deferred.complete(result)
    }

}
