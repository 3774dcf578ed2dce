/*
 * Read-only view of the WhatsApp sender and business details attached to an inquiry.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVendorDataWhatsapp {
    val businessID: String
    val senderID: String
    val displayName: String
    val senderName: String
}
