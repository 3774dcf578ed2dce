/*
 * Asks the server to kick the given devices off the current user's account. run checks for a
 * logged-in user and an API service, then sends a kickDevices request for the boss service and the
 * user's eId. The request carries only the devices' IDs. The callback's Boolean marks three
 * outcomes: null when no request was sent, false with the throwable when the request failed, and
 * true when it succeeded.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectDevice
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.DeviceData

internal class KickDevicesTask(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val callback: (Boolean?, throwable: Throwable?) -> Unit,
    private val devices: List<LiveConnectDevice>,
) {
    suspend fun run() {
        val bossUserInfo = manager.currentUser
        if (bossUserInfo == null) {
            callback(null, LiveConnectApiErrorException(errorCode = LiveConnectError.NO_LOGIN_USER))
            return
        }
        val service = manager.getLiveConnectService()
        if (service == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    errorCode = LiveConnectError.INVALID_DATA,
                    msg = "Api service is not available",
                ),
            )
            return
        }

        // Only the deviceId of each device is sent. An empty devices list still produces a
        // request, with an empty ID list.
        service.kickDevices(
            manager.m800Context.provision.bossServiceId,
            bossUserInfo.eId,
            DeviceData.KickDeviceRequest(deviceIds = devices.map { it.deviceId }),
        ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
            override fun onApiResponseResult(
                result: ApiResponse<Unit>?,
                throwable: Throwable?,
            ) {
                if (throwable != null) {
                    callback(false, throwable)
                    return
                }

                // Success rests only on the absence of a throwable. The response body is typed
                // Unit and is never inspected.
                callback(true, null)
            }
        })
    }
}
