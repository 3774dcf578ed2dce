/*
 * Forwards a pre-chat survey lookup to the caller. The raw PreChatSurveyResult is handed over
 * without mapping, and a success without a result gives null rather than an error.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.PreChatPostChatData

internal class PreChatPostChatSurveyCallback(
    private val callback: (PreChatPostChatData.PreChatSurveyResult?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<PreChatPostChatData.PreChatSurveyResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<PreChatPostChatData.PreChatSurveyResult>?,
        throwable: Throwable?
    ) {
        // The throwable is checked first, so the caller never receives both a result and an error.
        if (throwable != null) {
            callback(null, throwable)
        } else {
            callback(data?.result, null)
        }
    }
}
