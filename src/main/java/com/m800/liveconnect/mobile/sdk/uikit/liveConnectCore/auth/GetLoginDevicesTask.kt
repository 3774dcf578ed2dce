/*
 * Fetches the devices that hold the current user's licence and passes them to a callback as
 * LiveConnectDevice objects. run first checks for a logged-in user and then for an available API
 * service. If either is missing, it reports a LiveConnectApiErrorException through the callback.
 * Otherwise it sends a getLicense request for the boss service and the user's eId. The response
 * handler merges the mobile and web device lists into one list, lets the manager add detail data
 * to it, and delivers it. Each branch calls the callback once, with either a list or a throwable
 * but not both.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectDevice
import com.m800.sdk.core.auth.LiveConnectDeviceImpl
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.DeviceData

internal class GetLoginDevicesTask(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val callback: (List<LiveConnectDevice>?, throwable: Throwable?) -> Unit,
) {
    /**
     * A missing precondition is reported before any request is made. The user check comes first,
     * so with no user and no service the error is NO_LOGIN_USER.
     */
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

        service.getLicense(manager.m800Context.provision.bossServiceId, bossUserInfo.eId)
            .enqueue(object : ApiResponseCallback<ApiResponse<DeviceData.GetLicenseResult>>(manager.m800Context) {
                override fun onApiResponseResult(
                    result: ApiResponse<DeviceData.GetLicenseResult>?,
                    throwable: Throwable?,
                ) {
                    if (throwable != null) {
                        callback(null, throwable)
                        return
                    }

                    // Mobile entries are added before web ones, so a reply with two mobile devices
                    // and one web device gives a list of three in that order. If the reply or its
                    // device list is null, the list stays empty and is still delivered as a
                    // success.
                    val deviceList: ArrayList<LiveConnectDevice> = ArrayList()
                    result
                        ?.result
                        ?.deviceList
                        ?.let { deviceListResult ->
                            deviceListResult.mobile?.forEach {
                                deviceList.add(LiveConnectDeviceImpl(it))
                            }
                            deviceListResult.web?.forEach {
                                deviceList.add(LiveConnectDeviceImpl(it))
                            }
                        }

                    // This runs after both lists are merged, so fillDeviceInfo sees every device.
                    // When deviceDetails is null, the devices are delivered without that extra
                    // info.
                    result
                        ?.result
                        ?.deviceDetails
                        ?.let { deviceDetails ->
                            manager.fillDeviceInfo(deviceList, deviceDetails)
                        }
                    callback(deviceList, null)
                }
            })
    }
}
