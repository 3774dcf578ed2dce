/*
 * Wraps a translation-setting API result in a LiveConnectTranslationSetting and hands it to the
 * callback, or hands on the throwable if the request failed.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.ServiceData

internal class TranslationSettingCallback(
    private val callback: (LiveConnectTranslationSetting?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<ServiceData.TranslationSettingResult>>(context) {

    override fun onApiResponseResult(
        response: ApiResponse<ServiceData.TranslationSettingResult>?,
        throwable: Throwable?,
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // No result means a null setting with no error, so a null in both arguments means
            // success with nothing returned.
            val translationSetting = response?.result?.let { LiveConnectTranslationSetting(it) }
            callback(translationSetting, null)
        }
    }
}
