/*
 * Adapts an inquiry's WhatsApp vendor result, with missing strings becoming empty strings.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVendorDataWhatsappImpl(
    private val vendorDataWhatsappResult: InquiryData.GetInquiryVendorDataWhatsappResult
) : LiveConnectVendorDataWhatsapp {
    override val senderID: String
        get() = vendorDataWhatsappResult.senderID ?: ""
    override val senderName: String
        get() = vendorDataWhatsappResult.senderName ?: ""
    override val businessID: String
        get() = vendorDataWhatsappResult.businessID ?: ""
    override val displayName: String
        get() = vendorDataWhatsappResult.displayName ?: ""
    /**
     * A missing supplier is passed to LiveConnectSupplier.fromValue as an empty string rather than
     * as null.
     */
    override val supplier: LiveConnectSupplier?
        get() = LiveConnectSupplier.fromValue(vendorDataWhatsappResult.supplier ?: "")
    /**
     * True only when the conversation exists and isExpired is exactly true; a missing conversation
     * or null flag gives false.
     */
    override val isConversationExpired: Boolean
        get() = vendorDataWhatsappResult.conversation?.isExpired == true
}
