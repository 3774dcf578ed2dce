/*
 * Completes a CompletableDeferred with the handle-party list response when the network call
 * finishes, or completes it exceptionally with the request's error, so a coroutine awaiting the
 * deferred receives either the list or the failure.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InquiryData
import kotlinx.coroutines.CompletableDeferred

internal class HandlePartiesCallback(
    private val deferred: CompletableDeferred<ApiResponse<List<InquiryData.InquiryHandleParty>>>,
    context: M800Context
) :
    ApiResponseCallback<ApiResponse<List<InquiryData.InquiryHandleParty>>>(
        context
    ) {
    override fun onApiResponseResult(
        data: ApiResponse<List<InquiryData.InquiryHandleParty>>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            deferred.complete(data!!)
        }
    }
}
