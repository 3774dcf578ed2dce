/*
 * Reduces the visitor-language update response to a success flag: a throwable yields (false,
 * throwable), anything else (true, null).
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.VisitorLanguageResultData

internal class UpdateVisitorLanguageCallback(private val callback: (Boolean, Throwable?) -> Unit, context: M800Context) : ApiResponseCallback<ApiResponse<VisitorLanguageResultData>>(context) {
    override fun onApiResponseResult(data: ApiResponse<VisitorLanguageResultData>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(false, throwable)
            return
        }
        // The returned VisitorLanguageResultData is not read, so callers learn only that the
        // update succeeded.
        callback.invoke(true, null)
    }
}
