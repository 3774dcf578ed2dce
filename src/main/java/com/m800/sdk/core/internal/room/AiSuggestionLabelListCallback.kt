/*
 * Adapts a network response for AI-suggested labels into a plain two-argument callback, passing
 * either the unwrapped result or the error, but not both.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.LabelData

class AiSuggestionLabelListCallback(
    private val callback: (LabelData.AiSuggestLabelResult?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<LabelData.AiSuggestLabelResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<LabelData.AiSuggestLabelResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback.invoke(null, throwable)
            return
        }

        // A missing response or missing result still reaches the caller as null, with a null
        // error.
        callback.invoke(data?.result, null)
    }
}
