/*
 * Passes the list of meta tag strings from an API response to the caller unchanged. A failure
 * passes only the throwable, and a success with no result yields null.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class MetaTagsCallback(
    private val callback: (List<String>?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<List<String>>>(context) {

    override fun onApiResponseResult(data: ApiResponse<List<String>>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            callback(data?.result, null)
        }
    }
}
