/*
 * Fetches access numbers for a boss service and eid through the core's API service, queuing the
 * request so that GetAccessNumbersCallback delivers the mapped list. The optional limit, offset,
 * number and onlyEngagement filters are passed on as given, nulls included. With no service, the
 * callback gets null and an INVALID_DATA error at once; a null liveConnectCore throws
 * NullPointerException.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiService

suspend fun LiveConnectStaffManagerImpl.getAccessNumbersRequest(
    bossServiceId: String,
    eid: String,
    limit: Int?,
    offset: Int?,
    number: String?,
    onlyEngagement: Boolean?,
    callback: (List<LiveConnectAccessNumberImpl>?, Throwable?) -> Unit,
) {
    ((liveConnectCore ?: throw NullPointerException(
        "null cannot be cast to non-null type com.m800.sdk.core.LiveConnectInternalCore"
    )) as LiveConnectInternalCore).run {
        getRetrofitService(LiveConnectApiService::class.java)?.run {
            getAccessNumbers(
                bossServiceId,
                eid,
                limit,
                offset,
                number,
                onlyEngagement,
            ).enqueue(
                GetAccessNumbersCallback(
                    callback,
                    this@getAccessNumbersRequest.liveConnectContext,
                ),
            )
        } ?: run {
            // Reached when getRetrofitService returns null, so no request is sent.
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available",
                ),
            )
        }
    }
}
