/*
 * Optional per-platform vendor details for Facebook, WeChat and WhatsApp.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVendorData {
    val facebook: LiveConnectVendorDataFacebook?
    val wechat: LiveConnectVendorDataWechat?
    val whatsapp: LiveConnectVendorDataWhatsapp?
}
