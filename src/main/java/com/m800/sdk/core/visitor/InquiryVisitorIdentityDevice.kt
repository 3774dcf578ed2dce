package com.m800.sdk.core.visitor

/**
 *  <p>Data class that represents Visitor's Device Profile.</p>
 */
interface InquiryVisitorIdentityDevice {
    /**
     * If we know the last location of visitor
     */
    val lastLocation: String?
    /**
     * Last location detailed information of visitor
     */
    val locationDetail: LiveConnectVisitorLocationDetail?
    /**
     * Last platform of visitor used
     */
    val lastPlatform: String?
    /**
     * Visitor user agent
     */
    val userAgent: String?
    /**
     * Screen size of visitor
     */
    val screenSize: String?
    /**
     * Timezone of visitor
     */
    val timezone: String?
    /**
     * Timezone offset of visitor
     */
    val timezoneOffset: Int?
}
