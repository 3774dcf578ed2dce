/*
 * Fetches a workspace's inquiries for one eid and reports the outcome only through the supplied
 * callback, never by return value. The callback-based enqueue call is wrapped with deferize and
 * awaited, so fetch suspends until the API answers. A missing service, a thrown exception or a
 * nonzero response code is passed to the callback as an error. On success, pending and
 * transferring inquiries are merged and capped at limit, while missed inquiries are kept in a
 * separate list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.util.deferize

class WorkspaceInquiriesFetch (
        private val impl: LiveConnectInquiryManagerImpl,
        private val callback: ((LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit),
        private val eid: String,
        private val limit: Int
) {
    internal suspend fun fetch() {
        val liveConnectService = impl.getLiveConnectService()
        if (liveConnectService == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
            return
        }

        val response: ApiResponse<InquiryData.GetWorkspaceInquiryDataResult> =
                try {
                    // deferize turns the enqueue callback into a deferred, and await suspends
                    // until complete or completeExceptionally is called.
                    deferize {
                        liveConnectService.getWorkspaceInquiries(
                                bossServiceId = impl.m800Context.provision.bossServiceId,
                                eid = eid,
                                count = limit
                        ).enqueue(object : ApiResponseCallback<ApiResponse<InquiryData.GetWorkspaceInquiryDataResult>>(impl.m800Context) {
                            override fun onApiResponseResult(data: ApiResponse<InquiryData.GetWorkspaceInquiryDataResult>?, throwable: Throwable?) {
                                // A non-null throwable wins over data, and await then throws it
                                // into the catch below.
                                throwable?.let {
                                    completeExceptionally(it)
                                } ?: complete(data!!)
                            }
                        })
                    }.await()

                } catch (e: Exception) {
                    callback(null, e)
                    return
                }

        // The request itself succeeded here, but a nonzero API code is still reported as a
        // NETWORK_ERROR carrying that code.
        if (response.code != 0) {
            callback(null,
                    LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR, "Get inquiries failed. " + response.message, response.code)
            )
            return
        }

        try {
            var pendingInquiries = mutableListOf<LiveConnectInquiryImpl>()
            val missedInquiries = mutableListOf<LiveConnectInquiryImpl>() //missed inquiries are collected separately

            //pending/transferring inquiries
            response.result?.let {
                // Pending entries are added before transferring ones, so the limit trims
                // transferring inquiries first.
                it.pending?.let { pendingInquiries.addAll(it.map { LiveConnectInquiryImpl(it, null, impl.m800Context.provision.serviceId) }) }
                it.transferring?.let { pendingInquiries.addAll(it.map{ LiveConnectInquiryImpl(it, null, impl.m800Context.provision.serviceId) }) }
                // Missed inquiries are never cut by limit.
                it.missed?.let { missedInquiries.addAll(it.map{ LiveConnectInquiryImpl(it, null, impl.m800Context.provision.serviceId) }) }
            }

            //check pending inquiries limit
            pendingInquiries = if (pendingInquiries.size >= limit) {
                // For example, 3 pending plus 2 transferring with limit 4 keeps the 3 pending and
                // the first transferring inquiry.
                pendingInquiries.subList(0, limit)
            } else pendingInquiries

            // toList copies the subList view, so the callback receives standalone lists.
            callback(
                    LiveConnectInquiryManager.WorkspaceInquiryDataStructure(
                            pendingInquiries.toList(),
                            missedInquiries.toList()
                    ),
                    null
            )
        } catch (e: Throwable) {
            // Any error while mapping or trimming, such as subList throwing on a negative limit,
            // reaches the callback here.
            callback(null, e)
        }
    }
}
