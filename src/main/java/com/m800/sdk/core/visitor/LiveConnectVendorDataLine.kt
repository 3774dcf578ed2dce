package com.m800.sdk.core.visitor

/**
 * Every member is empty, never null, when the source field is absent.
 */
interface LiveConnectVendorDataLine {
    /**
     * Channel ID
     */
    val channelId: String
    /**
     * Channel name
     */
    val channelName: String
    /**
     * Channel secret
     */
    val channelSecret: String
    /**
     * Channel token
     */
    val channelToken: String
    /**
     * User ID
     */
    val userId: String
    /**
     * User name
     */
    val userName: String
}
