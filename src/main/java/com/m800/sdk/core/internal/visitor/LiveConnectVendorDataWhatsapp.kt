/*
 * Describes the WhatsApp-channel vendor details, including supplier and conversation expiry.
 */
package com.m800.sdk.core.internal.visitor

interface LiveConnectVendorDataWhatsapp {
    val senderID: String
    val senderName: String
    val businessID: String
    val supplier: LiveConnectSupplier?
    val displayName: String
    val isConversationExpired: Boolean
}
