/*
 * Adapts the email precheck API reply into a PrecheckEmailData for the caller. Transport errors
 * pass through unchanged. A reply without a result is turned into an error, so the caller always
 * gets either non-null data or a non-null throwable.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.EmailChannelData

internal class CheckPreparingEmailDataCallback(
    private val callback: (PrecheckEmailData?, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<EmailChannelData.PrecheckEmailDataResult>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<EmailChannelData.PrecheckEmailDataResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            val result = data?.result
            // Unlike the label and block-list callbacks in this package, a missing result is
            // reported as an INVALID_DATA error instead of as a null success.
            if (result != null) {
                callback(PrecheckEmailDataImpl(result), null)
            } else {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
            }
        }
    }
}
