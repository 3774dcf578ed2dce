package com.m800.sdk.core.visitor

/**
 * Every member is empty, never null, when the source field is absent.
 */
interface LiveConnectVendorDataFacebook {
    /**
     * Sender ID
     */
    val senderID: String
    /**
     * Fan page ID
     */
    val fanPageID: String
    /**
     * Fan page name
     */
    val fanPageName: String
}
