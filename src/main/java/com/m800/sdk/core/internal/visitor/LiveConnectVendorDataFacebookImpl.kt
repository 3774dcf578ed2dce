/*
 * Adapts an inquiry's Facebook vendor result, turning each missing field into an empty string.
 * Values are read from the wrapped result on every access.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVendorDataFacebookImpl(
    private val vendorDataFacebookResult: InquiryData.GetInquiryVendorDataFacebookResult
) : LiveConnectVendorDataFacebook {
    override val senderID: String
        get() = vendorDataFacebookResult.senderID ?: ""
    override val fanPageID: String
        get() = vendorDataFacebookResult.fanPageID ?: ""
    override val fanPageName: String
        get() = vendorDataFacebookResult.fanPageName ?: ""
}
