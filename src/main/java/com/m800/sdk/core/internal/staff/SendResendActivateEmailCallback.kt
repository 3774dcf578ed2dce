/*
 * Reports the resend-activation-email response as a flag: a throwable gives (false, throwable),
 * otherwise (true, null), with the body unused.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class SendResendActivateEmailCallback(private val callback: (Boolean, Throwable?) -> Unit, context: M800Context): ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        throwable?.let {
            callback.invoke(false, it)
            return
        }

        callback.invoke(true, null)
    }
}
