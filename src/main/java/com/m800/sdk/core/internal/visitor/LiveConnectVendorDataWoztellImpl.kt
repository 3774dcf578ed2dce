package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

/**
 * Text fields fall back to an empty string when the result field is null. The platform type is the
 * constant whose name matches the normalized platform type, ignoring case; null when none does.
 */
internal class LiveConnectVendorDataWoztellImpl(
    private val vendorDataWoztellResult: InquiryData.GetInquiryVendorDataWoztellResult
) : LiveConnectVendorDataWoztell {
    override val normalizedPlatformType: String
        get() = vendorDataWoztellResult.normalizedPlatformType ?: ""
    override val platformType: LiveConnectWoztellPlatformType?
        get() = LiveConnectWoztellPlatformType.values().firstOrNull {
            it.name.equals(vendorDataWoztellResult.normalizedPlatformType, ignoreCase = true)
        }
    override val accessToken: String
        get() = vendorDataWoztellResult.accessToken ?: ""
    override val whatsappBusinessId: String
        get() = vendorDataWoztellResult.businessID ?: ""
    override val channelId: String
        get() = vendorDataWoztellResult.channelId ?: ""
    override val channelName: String
        get() = vendorDataWoztellResult.channelName ?: ""
    override val channelSecret: String
        get() = vendorDataWoztellResult.channelSecret ?: ""
}
