/*
 * Groups an inquiry's per-channel vendor details, with each channel nullable when no data is
 * present.
 */
package com.m800.sdk.core.internal.visitor

interface LiveConnectVendorData {
    val facebook: LiveConnectVendorDataFacebook?
    val whatsapp: LiveConnectVendorDataWhatsapp?
    val wechat: LiveConnectVendorDataWechat?
    val line: LiveConnectVendorDataLine?
    val woztel: LiveConnectVendorDataWoztell?
    val email: LiveConnectVendorDataEmail?
}
