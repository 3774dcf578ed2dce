/*
 * Fetches the account's logged-in devices from the shared LiveConnectCore instance and leaves out
 * the device whose id matches this one. It wraps each remaining device in a LoginDeviceViewModel
 * and publishes the list through deviceList. allDeviceList keeps the raw devices in the same order
 * as the wrapped list. Errors are only logged. If defaultInstance is null, no request is made and
 * deviceList keeps its old value.
 */
package com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.auth.LiveConnectDevice

class LoginDeviceListViewModel : ViewModel() {
    val deviceList = MutableLiveData<List<LoginDeviceViewModel>>()

    var allDeviceList: MutableList<LiveConnectDevice> = mutableListOf()

    fun loadDeviceList(context: Context) {
        val loginDeviceViewModelList = mutableListOf<LoginDeviceViewModel>()
        val localDeviceId = LiveConnectCore.defaultInstance?.deviceId
        LiveConnectCore.defaultInstance?.authenticationManager?.getLoginDevices { devices, error ->
            devices?.let {
                // Cleared only when a device list arrives, so a failed call leaves the previous
                // raw list in place.
                allDeviceList.clear()
                // Numbering for devices without a hardware id restarts on every result
                var index = 1

                devices.forEach { device ->
                    getLogger().d(
                        TAG,
                        "getLoginDevices device = ${device.deviceId}"
                    )

                    // Skips the device this app is running on; when localDeviceId is null, no
                    // device is skipped.
                    if (device.deviceId != localDeviceId) {
                        var hardwareId = device.hardwareId
                        if (hardwareId.isNullOrEmpty()) {
                            hardwareId = context.getString(UikitR.string.lc_unidentify_device)
                            // The resource string is formatted with the running index, so if
                            // devices 1 and 3 lack a hardware id and device 2 has one, they get
                            // indexes 1 and 2.
                            hardwareId = String.format(hardwareId, index)
                            index++
                        }

                        allDeviceList.add(device)
                        loginDeviceViewModelList.add(
                            LoginDeviceViewModel(
                                context,
                                device,
                                hardwareId
                            )
                        )
                    }
                }
                // posted even when every device was filtered out, giving an empty list; postValue
                // may be called from any thread.
                deviceList.postValue(loginDeviceViewModelList)
            }

            // Checked separately from devices, so a callback carrying both a list and an error
            // publishes the list and also logs.
            error?.let {
                getLogger().e(
                    TAG,
                    "getLoginDevices failed ${error.message}"
                )
            }
        }
    }
}
