/*
 * Turns a service-inquiries response into an InquiryDataStructure and completes the fetch's
 * deferred with it, even on error. Errors go out through the shared apiThrowable ref, not through
 * the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.room.LiveConnectInquiryManager
import kotlinx.coroutines.CompletableDeferred

internal class InquiryDataStructureCallback(
    private val fetch: InquiryDataStructureFetch,
    private val deferred: CompletableDeferred<LiveConnectInquiryManager.InquiryDataStructure>,
    context: M800Context
) : ApiResponseCallback(context) {
    override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
        // Records the network error first. The mapping below may overwrite it.
        fetch.apiThrowable.element = throwable

        // When data is missing, total is 0.
        val total = data?.total ?: 0
        val result = data?.result as List<InquiryData.GetInquiryResult>?

        val inquiries = try {
            if (data != null && result != null) {
                result.map {
                    LiveConnectInquiryImpl(
                        it.inquiry!!,
                        it.lastPickedUpStaff,
                        fetch.parent.impl.m800Context.provision.serviceId
                    )
                }
            } else {
                null
            }
        } catch (e: NullPointerException) {
            fetch.apiThrowable.element = e
            null
        }

        deferred.complete(LiveConnectInquiryManager.InquiryDataStructure(inquiries, total))
    }
}
