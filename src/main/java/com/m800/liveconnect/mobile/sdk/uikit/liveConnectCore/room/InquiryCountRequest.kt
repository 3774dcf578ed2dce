/*
 * Builds the inquiry-count call from the fetch's eid and statuses and the provision's
 * bossServiceId. It enqueues the call with a callback that holds the deferred the fetch awaits.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiService
import kotlinx.coroutines.CompletableDeferred

internal class InquiryCountRequest(
    private val fetch: InquiryCountFetch,
    private val service: LiveConnectApiService
) {
    operator fun invoke(deferred: CompletableDeferred<ApiResponse>) {
        // The statuses are sent as one comma-separated list of their values.
        val statusParam = fetch.status.joinToString(",") { it.value }

        val call = service.getInquiryCount(
            serviceId = fetch.impl.m800Context.provision.bossServiceId,
            eid = fetch.eid,
            status = statusParam
        )

        call.enqueue(InquiryCountCallback(this, deferred, fetch.impl.m800Context))
    }
}
