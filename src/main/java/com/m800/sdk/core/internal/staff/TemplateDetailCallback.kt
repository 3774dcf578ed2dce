/*
 * Turns a template-detail API response into a LiveConnectTemplateDetailImpl and reports it through
 * a callback that gets either the throwable or the detail.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.TemplateDetailData

internal class TemplateDetailCallback(
    private val callback: (LiveConnectTemplateDetail?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<TemplateDetailData.TemplateDetailResult>>(context) {

    override fun onApiResponseResult(
        response: ApiResponse<TemplateDetailData.TemplateDetailResult>?,
        throwable: Throwable?,
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // A missing response or result gives a null detail with a null throwable, so callers
            // must treat null as "no data", not as a failure.
            val detail = response?.result?.let { LiveConnectTemplateDetailImpl(it) }
            callback(detail, null)
        }
    }
}
