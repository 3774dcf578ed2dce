/*
 * Adapts an inquiry's LINE vendor result, turning each missing field into an empty string on every
 * read. The upper-case ID fields of the result feed the camel-case Id properties.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVendorDataLineImpl(
    private val vendorDataLineResult: InquiryData.GetInquiryVendorDataLineResult
) : LiveConnectVendorDataLine {
    override val userId: String
        get() = vendorDataLineResult.userID ?: ""
    override val userName: String
        get() = vendorDataLineResult.userName ?: ""
    override val channelId: String
        get() = vendorDataLineResult.channelID ?: ""
    override val channelName: String
        get() = vendorDataLineResult.channelName ?: ""
    override val channelSecret: String
        get() = vendorDataLineResult.channelSecret ?: ""
    override val channelToken: String
        get() = vendorDataLineResult.channelToken ?: ""
}
