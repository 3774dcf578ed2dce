/*
 * Builds a LiveConnectCallForwardSetting from the staff call-forwarding reply, or passes the error
 * with a null setting when the call fails.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.ApiResponse

internal class StaffCallForwardingSettingCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                                  private val callback: (setting: LiveConnectCallForwardSetting?, error: Throwable?) -> Unit,
                                                  context: LiveConnectContext)
    : ApiResponseCallback<ApiResponse<StaffProfileData.StaffCallForwardSetting>>(context) {
    override fun onApiResponseResult(data: ApiResponse<StaffProfileData.StaffCallForwardSetting>?, throwable: Throwable?) {
        throwable?.let {
            callback.invoke(null, throwable)
            return
        }

        // Missing parts of the reply fall back field by field: enabled defaults to false, while
        // target and type stay null. The type is mapped through
        // LiveConnectCallForwardType.fromValue only when present, so an empty reply still yields a
        // disabled setting with no error.
        val enable = data?.result?.callForwardingSetting?.enabled ?: false
        val number = data?.result?.callForwardingSetting?.target
        val type = data?.result?.callForwardingSetting?.type?.let {
            LiveConnectCallForwardType.fromValue(it)
        }

        callback.invoke(LiveConnectCallForwardSetting(enable, number, type), null)
    }
}
