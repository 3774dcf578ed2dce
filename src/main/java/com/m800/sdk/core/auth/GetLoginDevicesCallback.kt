/*
 * Converts the device API response into LiveConnectDevice objects for a callback. Errors pass
 * through with a null list; otherwise mobile and web entries are collected and handed to the
 * manager with any device details.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.DeviceData

internal class GetLoginDevicesCallback(
    private val callback: (List<LiveConnectDevice>?, Throwable?) -> Unit,
    private val manager: LiveConnectAuthenticationManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<DeviceData.GetLicenseResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<DeviceData.GetLicenseResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // Starts empty, so a missing data, result or device list yields an empty list rather
            // than null.
            val result = mutableListOf<LiveConnectDevice>()
            data?.result?.deviceList?.mobile?.forEach { deviceInfo ->
                LiveConnectDeviceImpl(deviceInfo).let {
                    result.add(it)
                }
            }
            // Web entries follow mobile ones: two mobile and one web give mobile at indices 0-1
            // and web at 2.
            data?.result?.deviceList?.web?.forEach { deviceInfo ->
                LiveConnectDeviceImpl(deviceInfo).let {
                    result.add(it)
                }
            }
            data?.result?.deviceDetails?.let {
                manager.fillDeviceInfo(result, it)
            }
            callback(result, null)
        }
    }
}
