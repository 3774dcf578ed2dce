package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.TemplateData

internal class TemplateCallback(
    private val callback: (List<LiveConnectTemplate>?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<List<TemplateData.TemplateResult>>>(context) {

    override fun onApiResponseResult(
        response: ApiResponse<List<TemplateData.TemplateResult>>?,
        throwable: Throwable?,
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // The list is not checked, so a result of another shape fails only when an element is
            // used. A null result gives a null list.
            val responseTemplates =
                response?.result?.map { LiveConnectTemplateImpl(it) }?.toList()
            callback(responseTemplates, null)
        }
    }
}
