/*
 * Reports a device-kick API call as a boolean: true when no throwable arrived, otherwise false
 * plus the throwable; the response body is ignored.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

class KickDevicesCallback(
    private val callback: (success: Boolean, throwable: Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {

            callback(false, throwable)
        } else {

            callback(true, null)
        }
    }
}
