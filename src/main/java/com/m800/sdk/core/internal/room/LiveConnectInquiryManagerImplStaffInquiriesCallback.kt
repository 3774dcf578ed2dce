/*
 * Bridges an asynchronous API callback to a CompletableDeferred so a coroutine can await the staff
 * inquiry list. An error fails the deferred with that throwable; otherwise the deferred completes
 * with the response.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InquiryData.GetInquiryDataResult
import kotlinx.coroutines.CompletableDeferred

internal class LiveConnectInquiryManagerImplStaffInquiriesCallback(
    private val deferred: CompletableDeferred<ApiResponse<List<GetInquiryDataResult>>>,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<List<GetInquiryDataResult>>>(context) {

    override fun onApiResponseResult(data: ApiResponse<List<GetInquiryDataResult>>?, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            // When no error is passed, data must be non-null; a null here throws before the
            // deferred is completed.
            deferred.complete(data!!)
        }
    }
}
