/*
 * Enqueues a workspace inquiry request with the provisioned service id, the given eid and a limit,
 * with no offset, status or filter. It returns at once, and the result reaches deferredResult
 * through the workspace inquiries callback.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryData.GetWorkspaceInquiryDataResult
import kotlinx.coroutines.CompletableDeferred

internal fun LiveConnectInquiryManagerImpl.requestWorkspaceInquiries(
    deferredResult: CompletableDeferred<ApiResponse<GetWorkspaceInquiryDataResult>>,
    service: LiveConnectApiService,
    eid: String,
    limit: Int
) {
    service.getWorkspaceInquiries(
        m800Context.provision.serviceId,
        eid,
        limit
    ).enqueue(
        LiveConnectInquiryManagerImplWorkspaceInquiriesCallback(
            deferred = deferredResult,
            context = m800Context
        )
    )
}
