/*
 * Adapts the vendor section of an inquiry result to the public vendor-data interface, exposing
 * each messaging channel only when that part of the result is present.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData

internal class LiveConnectVendorDataImpl(private val vendorDataResult: InquiryData.GetInquiryVendorDataResult) :
    LiveConnectVendorData {
    /**
     * Each read builds a fresh wrapper, and null means the result has no such section.
     */
    override val facebook: LiveConnectVendorDataFacebook?
        get() = vendorDataResult.facebook?.let {
            LiveConnectVendorDataFacebookImpl(it)
        }
    override val wechat: LiveConnectVendorDataWechat?
        get() = vendorDataResult.wechat?.let {
            LiveConnectVendorDataWechatImpl(it)
        }
    override val whatsapp: LiveConnectVendorDataWhatsapp?
        get() = vendorDataResult.whatsapp?.let {
            LiveConnectVendorDataWhatsappImpl(it)
        }
}
