package com.m800.liveconnect.mobile.sdk.core.auth

import java.util.Date

/**
 * A device of the user.
 */
interface LiveConnectDevice {
    /**
     * The unique ID of the device.
     */
    val deviceId: String

    /**
     * The hardware ID of the device.
     */
    var hardwareId: String?

    /**
     * The time that the device was last online.
     */
    var lastOnlineTime: Date?

    /**
     * The physical location of the device.
     */
    var location: String?

    /**
     * The name of the device.
     */
    var name: String?

    /**
     * The platform of the device.
     */
    var platform: LiveConnectIdentityPlatform?
}
