/*
 * Turns the mark-email-read API response into a success flag. A throwable gives false with that
 * error; otherwise the result is true and null.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

class MarkEmailReadCallback(
        private val callback: (success: Boolean, error: Throwable?) -> Unit,
        context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // data is ignored, so success comes only from the throwable being null.
        if (throwable != null) {
            callback(false, throwable)
            return
        }
        callback(true, null)
    }
}
