/*
 * Asks the call entry service to reject the conference for originalRoomId and only logs the
 * result; the caller is told nothing and the request is never retried.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal fun CallSessionImpl.sendConferenceRejectRequest(originalRoomId: String) {
    val callback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            if (throwable != null) {
                logger.e(CallSessionImpl.TAG, "sendConferenceReject : ${throwable.message}", throwable)
            } else if (data != null && data.code == 0) {
                logger.i(CallSessionImpl.TAG, "sendConferenceReject success")
            } else {
                logger.e(
                    CallSessionImpl.TAG,
                    "Failed sendConferenceReject, http code = ${data?.code}, message = ${data?.message}"
                )
            }
        }
    }
    // Copying the property to a local lets the null check smart-cast it.
    val service: CallEntryService? = this.service
    if (service != null) {
        service.sendConferenceReject(serviceId, originalRoomId).enqueue(callback)
    } else {
        logger.e(CallSessionImpl.TAG, "sendVideoStatusChangedRequest : call entry service null")
    }
}
