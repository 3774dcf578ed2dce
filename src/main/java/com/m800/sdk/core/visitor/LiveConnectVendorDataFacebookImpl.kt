/*
 * Wraps an inquiry's Facebook vendor result, reading it on every get and turning each missing
 * field into an empty string rather than null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.InquiryData

class LiveConnectVendorDataFacebookImpl (
        private val vendorDataFacebookResult: InquiryData.GetInquiryVendorDataFacebookResult
): LiveConnectVendorDataFacebook {
    override val senderID: String
        get() = vendorDataFacebookResult.senderID ?: ""
    override val fanPageID: String
        get() = vendorDataFacebookResult.fanPageID ?: ""
    override val fanPageName: String
        get() = vendorDataFacebookResult.fanPageName ?: ""
}
