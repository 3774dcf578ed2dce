/*
 * Reports the pinned-message count from the response's count field, or the throwable on failure; a
 * missing response gives a null count with no error, and the count is logged after the callback
 * runs.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class GetPinnedMessagesCountCallback(
        private val callback: (Int?, Throwable?) -> Unit,
        context: M800Context?
): ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if(throwable!=null){
            callback(null,throwable)
        }
        else {
            callback(data?.count, throwable)
            logger.i(TAG, "getPinnedMessagesCount: " + data?.count)
        }
    }
}
