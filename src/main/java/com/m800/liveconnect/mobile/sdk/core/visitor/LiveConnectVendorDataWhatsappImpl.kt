/*
 * Wraps a WhatsApp vendor result so that every field reads as a non-null string, computed on each
 * access.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData

internal class LiveConnectVendorDataWhatsappImpl(private val vendorDataWhatsappResult: InquiryData.GetInquiryVendorDataWhatsappResult) :
    LiveConnectVendorDataWhatsapp {
    /**
     * Missing values become an empty string, so callers cannot tell an absent field from an empty
     * one.
     */
    override val businessID: String
        get() = vendorDataWhatsappResult.businessID ?: ""
    override val senderID: String
        get() = vendorDataWhatsappResult.senderID ?: ""
    override val displayName: String
        get() = vendorDataWhatsappResult.displayName ?: ""
    override val senderName: String
        get() = vendorDataWhatsappResult.senderName ?: ""
}
