/*
 * Fetches inquiry counts for one eid and a set of statuses, and reports them through a single
 * callback as either a count object or an error. invoke checks the service first, then suspends on
 * an InquiryCountRequest, then maps the response. Each failure path calls back once and returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.util.deferize

/**
 * @exclude
 */
internal class InquiryCountFetch(
    val impl: LiveConnectInquiryManagerImpl,
    private val callback: (LiveConnectInquiryManager.LiveConnectInquiryCount?, Throwable?) -> Unit,
    val eid: String,
    val status: Set<LiveConnectInquiryStatus>
) {
    suspend operator fun invoke() {
        val service = impl.getLiveConnectService()

        // With no service, it reports INVALID_DATA and makes no network call.
        if (service == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
            return
        }

        val response = try {
            // The deferize lambda runs with the deferred as its receiver, so the request is handed
            // that deferred. await suspends until the deferred is completed, and any exception it
            // throws goes to the callback.
            deferize<ApiResponse> { InquiryCountRequest(this@InquiryCountFetch, service)(this) }.await()
        } catch (e: Exception) {
            callback(null, e)
            return
        }

        // Any non-zero code counts as a failure. The code and the server message are wrapped in a
        // NETWORK_ERROR exception.
        if (response.code != 0) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.NETWORK_ERROR,
                    "getInquiryCount error, ${response.message}",
                    response.code
                )
            )
            return
        }

        val result = response.result as InquiryData.GetInquiryCountResult?

        if (result != null) {
            callback(
                LiveConnectInquiryManager.LiveConnectInquiryCount(
                    result.pending,
                    result.ongoing,
                    result.missed,
                    result.closed,
                    result.transferring
                ),
                null
            )
        } else {
            // A success code with no result body still fails, as INVALID_DATA.
            callback(null, LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA
            ))
        }
    }
}
