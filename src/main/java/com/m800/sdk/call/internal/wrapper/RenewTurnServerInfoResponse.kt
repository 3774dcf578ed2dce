/*
 * Requests renewed turn server info for the wrapper's current callId, and the callback completes
 * the receiver deferred. If callEntryService is null, the deferred is completed with null
 * immediately and the failure is logged.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<ApiResponse<CallEntryData.CallConfig>?>.renewTurnServerInfoResponse(wrapper: LCCallWrapperImpl) {
    val apiCallback = RenewTurnServerInfoApiCallback(this,
            wrapper,
            wrapper.m800Context)
    val callId = wrapper.callId
    wrapper.callEntryService?.renewTurnServerInfo(callId)?.enqueue(apiCallback) ?: let {
        complete(null)
        wrapper.logger.e(wrapper.TAG, "renew turn server info failed, callEntryService is null")
    }
}
