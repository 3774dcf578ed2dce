/*
 * Holds a device's fixed id plus mutable details, all null until filled in, for example by
 * fillDeviceInfo.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import java.util.Date

class LiveConnectDeviceImpl(internalDeviceId: String) : LiveConnectDevice {
    override val deviceId: String = internalDeviceId
    override var hardwareId: String? = null
    override var lastOnlineTime: Date? = null
    override var location: String? = null
    override var name: String? = null
    override var platform: LiveConnectIdentityPlatform? = null
}
