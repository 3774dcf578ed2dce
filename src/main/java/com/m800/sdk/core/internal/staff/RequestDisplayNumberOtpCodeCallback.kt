/*
 * Reduces the display-number OTP request response to a flag: a throwable yields (false,
 * throwable), anything else (true, null), ignoring the response body.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class RequestDisplayNumberOtpCodeCallback(private val callback: (Boolean, Throwable?) -> Unit, context: M800Context)
    : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(false, throwable)
            return
        }
        callback.invoke(true, null)
    }
}
