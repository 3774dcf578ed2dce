/*
 * Starts an inquiry count request for one eid under the service id in the manager's provision,
 * filtered by status. InquiryCountCallback later completes the receiver deferred.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryData
import kotlinx.coroutines.CompletableDeferred
import com.m800.sdk.core.room.LiveConnectInquiryStatus

// Starts the request; the receiver is completed by the callback
internal fun CompletableDeferred<ApiResponse<InquiryData.GetInquiryCountResult>>.fetchInquiryCount(
    service: LiveConnectApiService,
    eid: String,
    status: Set<LiveConnectInquiryStatus>,
    manager: LiveConnectInquiryManagerImpl
) {
    // Each status is sent as its lowercase constant name, comma-joined in the set's iteration
    // order.
    service.getInquiryCount(
        manager.m800Context.provision.serviceId,
        eid,
        status.joinToString(",", transform = InquiryStatusName)
    )
        .enqueue(InquiryCountCallback(this, manager.m800Context))
}
