/*
 * Bridges an enqueued staff-inquiries API call to a coroutine: the given CompletableDeferred is
 * completed exceptionally when a throwable arrives, otherwise with the response, so whoever awaits
 * it either gets the response or has the throwable rethrown.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

class StaffInquiriesCallback(
    private val deferred: CompletableDeferred<ApiResponse<List<InquiryData.GetInquiryDataResult>>>,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<List<InquiryData.GetInquiryDataResult>>>(context) {
    override fun onApiResponseResult(data: ApiResponse<List<InquiryData.GetInquiryDataResult>>?, throwable: Throwable?) {
        throwable?.let {
            deferred.completeExceptionally(it)
            return
        }

        // With no throwable, data is asserted non-null, so a null response throws
        // NullPointerException here and the deferred is left uncompleted.
        deferred.complete(data!!)
    }
}
