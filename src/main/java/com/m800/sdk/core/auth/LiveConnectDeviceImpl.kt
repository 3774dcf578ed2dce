package com.m800.sdk.core.auth

import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetail
import java.util.Date

/**
 * A device of the licence's device list. Only deviceId is fixed at construction; the device
 * details fill in the other fields later.
 */
internal class LiveConnectDeviceImpl(internalDeviceId: String) : LiveConnectDevice {
    override val deviceId: String = internalDeviceId
    override var name: String? = null
    override var location: String? = null
    override var locationDetail: LiveConnectVisitorLocationDetail? = null
    override var platform: LiveConnectIdentityPlatform? = null
    override var lastOnlineTime: Date? = null
    override var hardwareId: String? = null
}
