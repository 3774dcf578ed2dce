/*
 * Wraps one LiveConnectDevice for list display. Each getter reads deviceData on every access, so
 * it reflects the wrapped object's current fields. hardwareID holds the label worked out by the
 * list view model, and isSelected is UI state that is stored only here.
 */
package com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement

import android.content.Context
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.sdk.core.auth.LiveConnectDevice
import com.m800.sdk.core.auth.LiveConnectIdentityPlatform
import java.util.Date

class LoginDeviceViewModel(private val context: Context,
                           val deviceData: LiveConnectDevice, val hardwareID: String?):
        ViewModel() {
    val deviceId: String?
        get() = deviceData.deviceId

    val deviceName: String?
        get() = deviceData.name

    /**
     * Resolved through LocationUtils on every read; subdivision and region code are both null when
     * locationDetail is null.
     */
    val deviceLastLocation: String?
        get() = LocationUtils.getDisplayLocationName(context,
                    deviceData.locationDetail?.subDivision, deviceData.locationDetail?.regionCode)

    val deviceLastOnLineTime: Date?
        get() = deviceData.lastOnlineTime

    var isSelected = false

    fun getPlatform(): LiveConnectIdentityPlatform? {
        return deviceData.platform
    }
}
