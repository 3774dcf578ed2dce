/*
 * Sends a staff member's call-forwarding switch, target and type to the server, and reports the
 * outcome through a (result, error) callback. The call is enqueued, so the result arrives after
 * this function has returned. The callback reports null when there is no API service, false when
 * the request fails, and true when it succeeds. Callers therefore have to tell null apart from
 * false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.staff.LiveConnectCallForwardType

internal suspend fun LiveConnectStaffManagerImpl.updateStaffCallForwardingSettingInternal(
    callback: (Boolean?, Throwable?) -> Unit,
    callForwardingEnabled: Boolean?,
    target: String?,
    type: LiveConnectCallForwardType?,
    bossServiceId: String?,
    staffEid: String?
) {
    // liveConnectCore must be a LiveConnectInternalCore, or this cast throws.
    val apiService =
        (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
    if (apiService == null) {
        // This path passes null rather than false, unlike the request-failure path below.
        callback.invoke(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "Api service is not available"
            )
        )
        return
    }

    // Null arguments are copied into the body as they are, with no defaults filled in.
    val parametersData = StaffProfileData.StaffCallForwardSettingData().apply {
        enabled = callForwardingEnabled
        this.target = target
        // A null type sends a null type; any other type sends its value property.
        this.type = type?.value
    }

    apiService.updateStaffCallForwardingSetting(
        token = bossServiceId,
        eid = staffEid,
        callForwardSetting = parametersData
    ).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            throwable?.also {
                // Any throwable ends the callback here, so the true branch is never reached.
                callback.invoke(false, it)
                return
            }

            callback.invoke(true, null)
        }
    })
}
