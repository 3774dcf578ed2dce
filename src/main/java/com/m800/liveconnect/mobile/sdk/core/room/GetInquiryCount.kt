/*
 * Fetches the inquiry counts for an eid and optional status set and reports them through one
 * callback. The request from getInquiryCountRequest is wrapped by deferize and awaited. Every path
 * invokes the callback exactly once, with either a count object or an error.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectInquiryManagerImpl.getInquiryCount(
    eid: String,
    status: Set<String>?,
    callback: (LiveConnectInquiryManager.LiveConnectInquiryCount?, Throwable?) -> Unit
) {
    // Without a service, no request is made and the caller gets INVALID_DATA at once.
    val service = liveConnectService ?: run {
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        return
    }

    // Any failure while requesting or awaiting the response is passed to the callback as is
    val result = try {
        deferize(getInquiryCountRequest(service, eid, status)).await()
    } catch (e: Exception) {
        callback(null, e)
        return
    }

    // A nonzero code is reported as a network error that carries the server message and code. For
    // example, code 5 yields NETWORK_ERROR with code 5.
    if (result.code != 0) {
        callback(null, LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR, "getInquiryCount error, ${result.message}", result.code))
    } else {
        val inquiry = result.result as InquiryData.GetInquiryCountResult?
        if (inquiry != null) {
            callback(LiveConnectInquiryManager.LiveConnectInquiryCount(
                pending = inquiry.pending,
                ongoing = inquiry.ongoing,
                missed = inquiry.missed,
                closed = inquiry.closed,
                transferring = inquiry.transferring
            ), null)
        } else {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
        }
    }
}
