/*
 * Adapts the pick-up inquiry response to a success flag: any throwable gives (false, throwable),
 * otherwise (true, null); the Unit body is never read.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class PickUpInquiryCallback(private val callback: (isSuccess: Boolean, throwable: Throwable?) -> Unit, context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        throwable?.let {
            callback(false, it)
            return
        }

        callback(true, null)
    }
}
