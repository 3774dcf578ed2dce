/*
 * Adapts a Facebook inquiry vendor result to LiveConnectVendorDataFacebook, reading it on every
 * access and returning an empty string instead of null for each missing field.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData

/**
 * Implementation for [LiveConnectVendorDataFacebook]
 * */
class LiveConnectVendorDataFacebookImpl constructor(private val vendorDataFacebookResult: InquiryData.GetInquiryVendorDataFacebookResult) :
    LiveConnectVendorDataFacebook {
    override val senderID: String
        get() = vendorDataFacebookResult.senderID ?: ""
    override val fanPageID: String
        get() = vendorDataFacebookResult.fanPageID ?: ""
    override val fanPageName: String
        get() = vendorDataFacebookResult.fanPageName ?: ""
}
