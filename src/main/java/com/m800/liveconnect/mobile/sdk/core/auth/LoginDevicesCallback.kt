/*
 * Builds the device list from a license-lookup response and hands it to the callback. Mobile
 * devices are wrapped first and web devices after them. The manager then adds details to those
 * entries before the list is delivered. On error, the callback gets null and the throwable.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.DeviceData
import com.m800.sdk.core.network.ApiResponse

internal class LoginDevicesCallback(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val callback: (devices: List<LiveConnectDeviceImpl>?, error: Throwable?) -> Unit,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<DeviceData.GetLicenseResult>>(context) {
    override fun onApiResponseResult(data: ApiResponse<DeviceData.GetLicenseResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
            return
        }

        val devices = mutableListOf<LiveConnectDeviceImpl>()
        // A null response, result or device list adds nothing here, so the callback can receive an
        // empty list rather than null.
        data?.result?.deviceList?.mobile?.forEach { device -> devices.add(LiveConnectDeviceImpl(device)) }
        data?.result?.deviceList?.web?.forEach { device -> devices.add(LiveConnectDeviceImpl(device)) }

        // Details are merged only when the response carries them; otherwise the devices go out as
        // wrapped above.
        data?.result?.deviceDetails?.let { manager.fillDeviceInfo(devices, it) }
        callback.invoke(devices, null)
    }
}
