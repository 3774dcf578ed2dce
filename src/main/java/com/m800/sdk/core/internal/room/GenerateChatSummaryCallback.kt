package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

/**
 * Reports whether generating the chat summary succeeded, with the error if it failed.
 */
class GenerateChatSummaryCallback(
    private val callback: (Boolean, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    /**
     * Success is judged only by the absence of a throwable; the response body, even when null, is
     * not inspected.
     */
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(false, throwable)
        } else callback.invoke(true, null)
    }
}
