package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * Enqueues the offnet offer. Unlike the hangup path, a null service or a null call leaves the
 * deferred uncompleted, so an awaiting caller would wait indefinitely.
 */
internal suspend fun LCCallWrapperImpl.dialOffnetCallResponse(
    deferred: CompletableDeferred<ApiResponse<CallEntryData.LCCallOfferResult>?>,
    request: CallEntryData.LCCallOfferRequest, apiException: Ref.ObjectRef<M800ApiErrorException>
) {
    val callback = DialOffnetCallApiCallback(deferred, apiException, this, m800Context)

    callEntryService?.let {
        it.makeCallOffer(request)
            ?.enqueue(callback)
    }
}
