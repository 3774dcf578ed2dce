/*
 * Converts a single-tag API response into a LiveConnectTagImpl for the caller. Unlike the list
 * callbacks, it does not touch the visitor manager's stored tags.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.TagData

internal class TagCallback(
    private val callback: (LiveConnectTag?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<TagData.Result>>(context) {

    override fun onApiResponseResult(data: ApiResponse<TagData.Result>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // A success with no result body reaches the callback as a null tag together with a
            // null error.
            callback(data?.result?.let {
                LiveConnectTagImpl(it)
            }, null)
        }
    }
}
