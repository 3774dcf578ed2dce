package com.m800.sdk.core.visitor

/**
 * Each channel is null when the inquiry carries no data for it.
 */
interface LiveConnectVendorData {
    /**
     * Represents email information
     */
    val email: LiveConnectVendorDataEmail?
    /**
     * Represents Facebook messenger chat information
     */
    val facebook: LiveConnectVendorDataFacebook?
    /**
     * Represents Line chat information
     */
    val line: LiveConnectVendorDataLine?
    /**
     * Represents Wechat chat information
     */
    val wechat: LiveConnectVendorDataWechat?
    /**
     * Represents Whatsapp chat information
     */
    val whatsapp: LiveConnectVendorDataWhatsapp?
}
