/*
 * Reports whether a survey submission succeeded. Any throwable is passed on with a null flag;
 * otherwise the callback receives true, whatever the response body holds.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class PreChatPostChatSurveyAddCallback(
    private val callback: (Boolean?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            callback(true, null)
        }
    }
}
