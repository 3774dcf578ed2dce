/*
 * Turns the getInquiry response into a LiveConnectInquiry for a caller-supplied function instead
 * of a deferred. A request error is passed straight through. A present result is wrapped together
 * with the service name from the manager's provision. Anything else is reported as a NETWORK_ERROR
 * exception.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InquiryData

internal class InquiryCallback(
    private val callback: (LiveConnectInquiry?, Throwable?) -> Unit,
    private val manager: LiveConnectInquiryManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<InquiryData.GetInquiryResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<InquiryData.GetInquiryResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
            return
        }
        // A null response and a response with a null result both fall to the else branch.
        val result = data?.result
        when {
            result != null -> {
                // An inquiry must be present whenever a result is; otherwise the !! throws and the
                // callback is never called.
                callback(
                    LiveConnectInquiryImpl(
                        result.inquiry!!, result.lastPickedUpStaff,
                        manager.m800Context.provision.serviceName
                    ), null
                )
            }
            // A missing response or an empty result is reported as a network error
            else -> {
                callback(
                    null, M800ApiErrorException(
                        M800Error.NETWORK_ERROR,
                        "No result in getInquiry"
                    )
                )
            }
        }
    }
}
