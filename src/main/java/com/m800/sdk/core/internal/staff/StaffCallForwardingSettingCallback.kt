/*
 * Turns a staff call-forwarding API response into a LiveConnectCallForwardSetting, reporting
 * either the error or a setting through the callback.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData

internal class StaffCallForwardingSettingCallback(
    private val callback: (LiveConnectCallForwardSetting?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<StaffProfileData.StaffCallForwardSetting>>(context, true) {

    override fun onApiResponseResult(response: ApiResponse<StaffProfileData.StaffCallForwardSetting>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // On success the setting is never null; each missing field falls back on its own, so a
            // response with no result gives LiveConnectCallForwardSetting(false, null, null).
            callback(
                LiveConnectCallForwardSetting(
                    response?.result?.callForwardingSetting?.enabled ?: false,
                    response?.result?.callForwardingSetting?.target,
                    response?.result?.callForwardingSetting?.type?.let {
                        // Only a present type value is passed to fromValue; a null type stays
                        // null.
                        LiveConnectCallForwardType.fromValue(it)
                    }),
                null,
            )
        }
    }
}
