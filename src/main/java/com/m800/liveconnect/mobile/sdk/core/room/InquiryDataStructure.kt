/*
 * Requests one page of a service's inquiries and hands it over through a CompletableDeferred
 * supplied by the caller. Any error goes into a shared Ref. Enum filters are sent as lowercased
 * strings, and null filters are sent as null. roomId is sent as the search term. Because enqueue
 * delivers the response later, the caller must await the deferred before reading apiThrowable.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal fun inquiryDataStructure(
    impl: LiveConnectInquiryManagerImpl,
    deferred: CompletableDeferred<LiveConnectInquiryManager.InquiryDataStructure>,
    service: LiveConnectApiService,
    apiThrowable: Ref.ObjectRef<Throwable?>,
    status: LiveConnectInquiryStatus?,
    sort: LiveConnectInquirySort,
    offset: Int,
    limit: Int,
    roomId: String?,
    voiceMailOnly: Boolean,
    channel: LiveConnectInquiryChannel?,
    destination: LiveConnectInquiryDestination?
) {
    // The query uses the provision's bossServiceId, while each inquiry built below is tagged with
    // provision.serviceId.
    service.getServiceInquiries(
        serviceId = impl.liveConnectContext.provision.bossServiceId,
        status = status?.name?.lowercase(),
        sort = sort.value,
        offset = offset,
        limit = limit,
        search = roomId,
        voicemailOnly = voiceMailOnly,
        createdVia = channel?.value?.lowercase(),
        dest = destination?.value?.lowercase()
    ).enqueue(object : ApiResponseCallback(impl.liveConnectContext){
        override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
            // The error is kept for the caller; the deferred is completed even on failure
            apiThrowable.element = throwable
            // On failure data is null, so total falls back to 0 and inquiries stays null.
            val total = data?.total ?: 0
            // Each result item's inquiry and lastPickedUpStaff are wrapped into a
            // LiveConnectInquiryImpl. The list keeps the server's order.
            val inquiries = (data?.result as List<InquiryData.GetInquiryResult>?)?.map { inquiry ->
                LiveConnectInquiryImpl(
                    inquiry = inquiry.inquiry!!,
                    staffMap = inquiry.lastPickedUpStaff,
                    provisionServiceId = impl.liveConnectContext.provision.serviceId
                )
            }

            deferred.complete(LiveConnectInquiryManager.InquiryDataStructure(
                inquiries = inquiries,
                total = total
            ))
        }
    })
}
