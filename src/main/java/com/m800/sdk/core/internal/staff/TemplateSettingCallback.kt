package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.TemplateSettingData

internal class TemplateSettingCallback(
    private val callback: (List<LiveConnectTemplateSetting>?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<List<TemplateSettingData.TemplateSettingResult>>>(context) {

    override fun onApiResponseResult(
        response: ApiResponse<List<TemplateSettingData.TemplateSettingResult>>?,
        throwable: Throwable?,
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // The result is read unchecked as a list of TemplateSettingResult; a null result
            // yields a null list rather than an empty one.
            val responseTemplates =
                response?.result
                    ?.map { LiveConnectTemplateSettingImpl(it) }
                    ?.toList()
            callback(responseTemplates, null)
        }
    }
}
