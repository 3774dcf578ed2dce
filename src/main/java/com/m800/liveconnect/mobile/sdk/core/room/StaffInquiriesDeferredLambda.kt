/*
 * Builds and enqueues the staff-inquiries request on behalf of a StaffInquiriesLambda, reading its
 * eid, filters and paging values plus the manager's provision. The request runs asynchronously;
 * StaffInquiriesCallback completes the deferred passed in, and the caller is the one that awaits
 * it. Nothing is returned or awaited here.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.ApiResponse
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred

internal class StaffInquiriesDeferredLambda(
    private val outer: StaffInquiriesLambda,
    private val service: LiveConnectApiService
) {
    /**
     * The deferred belongs to the caller and is completed only by the enqueued callback, once the
     * call finishes.
     */
    operator fun invoke(deferred: CompletableDeferred<ApiResponse<List<InquiryData.GetInquiryDataResult>>>) {
        // The boss id comes from provision.bossServiceId and is sent as the request's
        // bossServiceId.
        outer.manager.liveConnectContext.provision.let { provision ->
            val bossId = provision.bossServiceId
            // Status is sent lowercased in the root locale, channel and destination in the default
            // locale, and null filters stay null; sort is required here.
            service.getInquiries(
                bossServiceId = bossId,
                eid = outer.eid,
                status = outer.status?.name?.lowercase(Locale.ROOT),
                sort = outer.sort.value,
                offset = outer.offset,
                limit = outer.limit,
                voiceMailOnly = outer.voiceMailOnly,
                channel = outer.channel?.value?.lowercase(Locale.getDefault()),
                destination = outer.destination?.value?.lowercase(Locale.getDefault())
            ).let { call ->
                call.enqueue(StaffInquiriesCallback(deferred, outer.manager.liveConnectContext))
            }
        }
    }
}
