package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

/**
 * Completion is left to DialOnnetCallApiCallback, which also receives apiException; the call
 * returns as soon as the request is enqueued, not when a result arrives.
 */
internal suspend fun CompletableDeferred<ApiResponse<CallEntryData.LCCallOfferResult>?>.dialOnnetCallResponse(wrapper: LCCallWrapperImpl, request: CallEntryData.LCCallOfferRequest, apiException: Ref.ObjectRef<M800ApiErrorException>) {
    val apiCallback = DialOnnetCallApiCallback(this,
        apiException,
        wrapper,
        wrapper.m800Context)

    // When callEntryService is null nothing is enqueued and this deferred is completed with null,
    // so an awaiting caller does not keep waiting.
    wrapper.callEntryService?.makeCallOffer(request)?.enqueue(apiCallback) ?: complete(null)
}
