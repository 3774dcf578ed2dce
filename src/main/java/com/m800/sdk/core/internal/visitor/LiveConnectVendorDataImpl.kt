/*
 * Wraps an inquiry's vendor result and exposes each channel through its own adapter class. A
 * channel is null when its result is absent. Otherwise a new wrapper is created on every read, so
 * two reads return distinct objects that share the same underlying result.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVendorDataImpl(
    private val vendorDataResult: InquiryData.GetInquiryVendorDataResult
) : LiveConnectVendorData {
    override val facebook: LiveConnectVendorDataFacebook?
        get() = vendorDataResult.facebook?.let { LiveConnectVendorDataFacebookImpl(it) }
    override val whatsapp: LiveConnectVendorDataWhatsapp?
        get() = vendorDataResult.whatsapp?.let { LiveConnectVendorDataWhatsappImpl(it) }
    override val wechat: LiveConnectVendorDataWechat?
        get() = vendorDataResult.wechat?.let { LiveConnectVendorDataWechatImpl(it) }
    override val line: LiveConnectVendorDataLine?
        get() = vendorDataResult.line?.let { LiveConnectVendorDataLineImpl(it) }
    /**
     * The woztell field of the result feeds the woztel property.
     */
    override val woztel: LiveConnectVendorDataWoztell?
        get() = vendorDataResult.woztell?.let { LiveConnectVendorDataWoztellImpl(it) }
    override val email: LiveConnectVendorDataEmail?
        get() = vendorDataResult.email?.let { LiveConnectVendorDataEmailImpl(it) }
}
