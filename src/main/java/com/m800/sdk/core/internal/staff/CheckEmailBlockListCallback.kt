/*
 * Converts the block-list API reply into CheckBlockResult objects, one per returned entry, or
 * forwards the error unchanged with a null list.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.EmailBlockListData

internal class CheckEmailBlockListCallback(
    private val callback: (List<CheckBlockResult>?, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<List<EmailBlockListData.BlockResult>>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<List<EmailBlockListData.BlockResult>>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            val result = data?.result
            // Wrapping keeps the input order. A missing response or result list gives the caller
            // null rather than an empty list, so callers must handle null even when there is no
            // error.
            callback(result?.map { CheckBlockResultImpl(it) }, null)
        }
    }
}
