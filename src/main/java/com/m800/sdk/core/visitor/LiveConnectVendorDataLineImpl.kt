/*
 * Wraps an inquiry's Line vendor result, rereading it on each get and giving an empty string for
 * any missing field.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.InquiryData

class LiveConnectVendorDataLineImpl(
        private val vendorDataLineResult: InquiryData.GetInquiryVendorDataLineResult
): LiveConnectVendorDataLine {
    override val channelId: String
        get() = vendorDataLineResult.channelID ?: ""
    override val channelName: String
        get() = vendorDataLineResult.channelName ?: ""
    /**
     * The secret and the token below are passed through exactly as received, or as an empty string
     * when absent.
     */
    override val channelSecret: String
        get() = vendorDataLineResult.channelSecret ?: ""
    override val channelToken: String
        get() = vendorDataLineResult.channelToken ?: ""
    override val userId: String
        get() = vendorDataLineResult.userID ?: ""
    override val userName: String
        get() = vendorDataLineResult.userName ?: ""
}
