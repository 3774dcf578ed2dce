package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * Enqueues the offnet offer. A null service or a null call completes the deferred with null,
 * so an awaiting caller does not wait indefinitely.
 */
internal suspend fun LCCallWrapperImpl.dialOffnetCallResponse(
    deferred: CompletableDeferred<ApiResponse<CallEntryData.LCCallOfferResult>?>,
    request: CallEntryData.LCCallOfferRequest, apiException: Ref.ObjectRef<M800ApiErrorException>
) {
    val callback = DialOffnetCallApiCallback(deferred, apiException, this, m800Context)

    callEntryService?.let {
        it.makeCallOffer(request)
            ?.enqueue(callback)
            ?: deferred.complete(null)
    } ?: deferred.complete(null)
}
