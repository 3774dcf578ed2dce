/*
 * Logs when a request reporting a video status change (its type and enabled flag) does not
 * succeed. A thrown error is logged with its message and returns early; successful responses
 * produce no output.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

class SendVideoStatusChangedCallback(
    private val trackController: TrackControllerImpl,
    private val type: String,
    private val enabled: Boolean,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        throwable?.let {
            trackController.logger.e(TrackControllerImpl.TAG, "sendVideoStatusChangedRequest : ${it.message}", it)
            return
        }
        // A missing response counts as failure, and then the code and message print as null; only
        // code 0 counts as success.
        if (data == null || data.code != 0) {
            trackController.logger.e(
                TrackControllerImpl.TAG,
                "Failed to send video status, type: $type, enabled: $enabled, http code = ${data?.code}, message = ${data?.message}"
            )
        }
    }
}
