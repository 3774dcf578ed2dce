/*
 * Fetches a workspace's pending, transferring and missed inquiries and hands them, sorted, to a
 * callback. fetch takes the API service and context from the manager, awaits the network call
 * bridged into a deferred result, checks the response code, then builds inquiry objects from the
 * result. Each failure path passes null data and an error to the callback and stops there.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.util.deferize

internal class WorkspaceInquiriesFetcher(private val impl: LiveConnectInquiryManagerImpl, private val callback: (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?)->Unit, private val eid: String, private val limit: Int) {
    suspend fun fetch() {
        val facade = impl.liveConnectService
        // Without a service no request can be made, so this reports INVALID_DATA rather than a
        // network error.
        if (facade == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
            return
        }

        // Any exception from starting or awaiting the request goes straight to the callback.
        val apiResponse = try {
            val get =  deferize<ApiResponse<InquiryData.GetWorkspaceInquiryDataResult>> {
                facade.getWorkspaceInquiries(impl.liveConnectContext.provision.bossServiceId, eid, limit).enqueue(WorkspaceInquiriesCallback(this, impl.liveConnectContext))
            }

            get.await()

        } catch (ex: Exception) {
            callback(null, ex)
            return
        }

        // A nonzero code counts as a failed call; the code is kept on the exception.
        if (apiResponse.code != 0) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR, "Get inquiries failed. ${apiResponse.message}", apiResponse.code))
            return
        }

        try {
            val pendingList = ArrayList<LiveConnectInquiry>()
            val missedList = ArrayList<LiveConnectInquiry>()
            val result = apiResponse.result

            if (result != null) {
                result.pending?.let {
                    pendingList.addAll(it.map {
                        LiveConnectInquiryImpl(it, null, impl.liveConnectContext.provision.serviceId)
                    })
                }

                // Transferring inquiries are merged into the pending list.
                result.transferring?.let {
                    pendingList.addAll(it.map {
                        LiveConnectInquiryImpl(it, null, impl.liveConnectContext.provision.serviceId)
                    })
                }


                result.missed?.let {
                    missedList.addAll(it.map {
                        LiveConnectInquiryImpl(it, null, impl.liveConnectContext.provision.serviceId)
                    })
                }
            }

            // sort them
            pendingList.sortBy { it.updatedTime() }
            // Missed inquiries run newest first, while pending ones above run oldest first.
            missedList.sortByDescending { it.updatedTime() }

            // Only pending is capped: with limit 5 and 8 pending, the five oldest are returned,
            // and missed is not trimmed.
            val returnPendingList: List<LiveConnectInquiry> = if (pendingList.size >= limit) {
                // Only return first #limit elements
                pendingList.subList(0, limit).toList()
            } else {
                pendingList.toList()
            }

            val returnMissedList: List<LiveConnectInquiry> = missedList.toList()

            callback(LiveConnectInquiryManager.WorkspaceInquiryDataStructure(pendingInquiries = returnPendingList, missedInquiries = returnMissedList), null)
        } catch (ex: Throwable) {
            callback(null, ex)
        }
    }
}
