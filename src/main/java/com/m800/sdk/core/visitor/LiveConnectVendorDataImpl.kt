/*
 * Wraps an inquiry's vendor data result and hands out one wrapper per messaging or email vendor.
 * Each getter builds a new wrapper on every read, so two reads give distinct objects over the same
 * result, and a vendor absent from the result reads as null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.InquiryData

class LiveConnectVendorDataImpl(
        private val vendorDataResult: InquiryData.GetInquiryVendorDataResult
): LiveConnectVendorData{
    override val email: LiveConnectVendorDataEmail?
        get() = vendorDataResult.email?.let { LiveConnectVendorDataEmailImpl(it) }
    override val facebook: LiveConnectVendorDataFacebook?
        get() = vendorDataResult.facebook?.let { LiveConnectVendorDataFacebookImpl(it) }
    override val line: LiveConnectVendorDataLine?
        get() = vendorDataResult.line?.let { LiveConnectVendorDataLineImpl(it) }
    override val wechat: LiveConnectVendorDataWechat?
        get() = vendorDataResult.wechat?.let { LiveConnectVendorDataWechatImpl(it) }
    override val whatsapp: LiveConnectVendorDataWhatsapp?
        get() = vendorDataResult.whatsapp?.let { LiveConnectVendorDataWhatsappImpl(it) }
}
