/*
 * Wraps an inquiry's WhatsApp vendor result; each getter reads the result again and gives an empty
 * string in place of a missing field, so no getter returns null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.InquiryData

class LiveConnectVendorDataWhatsappImpl(
        private val vendorDataWhatsappResult: InquiryData.GetInquiryVendorDataWhatsappResult
): LiveConnectVendorDataWhatsapp {
    override val businessID: String
        get() = vendorDataWhatsappResult.businessID ?: ""
    override val displayName: String
        get() = vendorDataWhatsappResult.displayName ?: ""
    override val senderID: String
        get() = vendorDataWhatsappResult.senderID ?: ""
    override val senderName: String
        get() = vendorDataWhatsappResult.senderName ?: ""
}
