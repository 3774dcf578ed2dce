/*
 * Exposes a visitor's device profile by reading the wrapped record on every access. Most getters
 * pass their field through unchanged. lastPlatform reads the platform field, and locationDetail
 * wraps any non-null detail in a new LiveConnectVisitorLocationDetailImpl on each call.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.VisitorProfileData

internal class InquiryVisitorIdentityDeviceImpl(private val data: VisitorProfileData.VisitorIdentityDeviceProfile) : InquiryVisitorIdentityDevice {
    override val lastLocation: String?
        get() = data.lastLocation
    override val locationDetail: LiveConnectVisitorLocationDetail?
        get() = data.locationDetail?.let { LiveConnectVisitorLocationDetailImpl(it) }
    override val lastPlatform: String?
        get() = data.platform
    override val userAgent: String?
        get() = data.userAgent
    override val screenSize: String?
        get() = data.screenSize
    override val timezone: String?
        get() = data.timezone
    override val timezoneOffset: Int?
        get() = data.tzOffset
}
