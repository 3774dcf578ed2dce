package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

/**
 * Passes the server's answer to the inquiry reply through; a missing body gives null with no
 * throwable.
 */
internal class ReplyInquiryCallback(
    private val callback: (Boolean?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Boolean>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Boolean>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            callback(data?.result, null)
        }
    }
}
