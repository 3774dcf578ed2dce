/*
 * Wraps a WeChat vendor result so that every field reads as a non-null string, computed on each
 * access.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData

internal class LiveConnectVendorDataWechatImpl(private val vendorDataWechatResult: InquiryData.GetInquiryVendorDataWechatResult) :
    LiveConnectVendorDataWechat {
    /**
     * Missing values become an empty string, so callers cannot tell an absent field from an empty
     * one.
     */
    override val openId: String
        get() = vendorDataWechatResult.openId ?: ""
    override val publicAccWeChatId: String
        get() = vendorDataWechatResult.publicAccWeChatId ?: ""
    override val publicAccAppId: String
        get() = vendorDataWechatResult.publicAccAppId ?: ""
    override val sourceName: String
        get() = vendorDataWechatResult.sourceName ?: ""
}
