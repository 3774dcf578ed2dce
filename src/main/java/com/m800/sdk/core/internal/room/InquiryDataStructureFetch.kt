/*
 * Requests one page of a service's inquiries from the API and hands the converted page to a
 * waiting coroutine. invoke sends the filters with the request, and the callback runs when the
 * response arrives. The callback writes any failure into the shared apiThrowable holder, wraps
 * each result entry in LiveConnectInquiryImpl, and completes the deferred with the list and the
 * total. The holder is written before the deferred completes, so callers should read it only after
 * awaiting.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryData

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal class InquiryDataStructureFetch(
    private val service: LiveConnectApiService,
    private val manager: LiveConnectInquiryManagerImpl,
    private val status: LiveConnectInquiryStatus?,
    private val sort: M800SortType,
    private val offset: Int,
    private val limit: Int,
    private val roomId: String?,
    private val voiceMailOnly: Boolean,
    private val channel: LiveConnectInquiryChannelType?,
    private val destinationType: LiveConnectInquiryDestinationType?,
    private val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectInquiryManager.InquiryDataStructure>) {

        // Enum filters go out as lowercased names, except channel, which uses its value; a null
        // filter is passed on as null.
        service.getServiceInquiries(manager.m800Context.provision.serviceId,
            status?.name?.lowercase(),
            sort.value,
            offset,
            limit,
            roomId,
            voiceMailOnly,
            channel?.value?.lowercase(),
            destinationType?.name?.lowercase()
        )
            .enqueue(object : ApiResponseCallback<ApiResponse<List<InquiryData.GetInquiryResult>>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<List<InquiryData.GetInquiryResult>>?, throwable: Throwable?) {
                    apiThrowable.element = throwable
                    // A missing response gives a total of 0, so a failed call ends as
                    // InquiryDataStructure(null, 0).
                    val total = data?.total ?: 0
                    // Results stay null when the response or its list is missing, or when an entry
                    // carries no inquiry; the latter is reported through apiThrowable.
                    val results = try {
                        data?.result
                            ?.map { LiveConnectInquiryImpl(it.inquiry!!, it.lastPickedUpStaff, manager.m800Context.provision.serviceName) }
                    } catch (e: NullPointerException) {
                        // This replaces any throwable stored above, and one entry without an
                        // inquiry discards the whole page.
                        apiThrowable.element = e
                        null
                    }

                    // Both the success and failure paths of this callback reach this line, so a
                    // caller awaiting the deferred is not left suspended.
                    deferred.complete(LiveConnectInquiryManager.InquiryDataStructure(results, total))
                }
            })
    }
}
