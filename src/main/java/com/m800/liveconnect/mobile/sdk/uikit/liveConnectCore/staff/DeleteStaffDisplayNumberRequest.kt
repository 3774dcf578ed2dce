/*
 * Deletes a staff display number for a boss service and eid through the core's API service,
 * reporting a success flag and an error to callback. The request is queued and answered by
 * DeleteStaffDisplayNumberCallback. With no service available, callback gets false and an
 * INVALID_DATA error at once. A null liveConnectCore throws NullPointerException instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiService

suspend fun LiveConnectStaffManagerImpl.deleteStaffDisplayNumberRequest(
    bossServiceId: String,
    eid: String,
    id: String,
    callback: (Boolean, Throwable?) -> Unit,
) {
    ((liveConnectCore ?: throw NullPointerException(
        "null cannot be cast to non-null type com.m800.sdk.core.LiveConnectInternalCore"
    )) as LiveConnectInternalCore).run {
        getRetrofitService(LiveConnectApiService::class.java)?.run {
            deleteStaffCli(bossServiceId, eid, id).enqueue(
                DeleteStaffDisplayNumberCallback(
                    callback,
                    this@deleteStaffDisplayNumberRequest.liveConnectContext,
                ),
            )
        } ?: run {
            // Reached when getRetrofitService returns null, so no request is sent.
            callback(
                false,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available",
                ),
            )
        }
    }
}
