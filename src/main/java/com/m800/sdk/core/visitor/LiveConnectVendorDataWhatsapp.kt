package com.m800.sdk.core.visitor

/**
 * Every member is empty, never null, when the source field is absent.
 */
interface LiveConnectVendorDataWhatsapp {
    /**
     * Whatsapp business ID
     */
    val businessID: String
    /**
     * Display name
     */
    val displayName: String
    /**
     * Sender ID
     */
    val senderID: String
    /**
     * Sender name
     */
    val senderName: String
}
