/*
 * Sends the call-config request with a callback that completes the receiver deferred on response.
 * If callEntryService is null, the deferred is completed with null at once, so any awaiting caller
 * still resumes.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<ApiResponse<CallEntryData.CallConfig>?>.getCallConfigResponse(wrapper: LCCallWrapperImpl) {
    val apiCallback = GetCallConfigInfoApiCallback(this,
        wrapper,
        wrapper.m800Context)
    wrapper.callEntryService?.getCallConfig()?.enqueue(apiCallback) ?: let {
        complete(null)
        wrapper.logger.e(wrapper.TAG, "getTurnServerInfo failed,  callEntryService is null")
    }
}
