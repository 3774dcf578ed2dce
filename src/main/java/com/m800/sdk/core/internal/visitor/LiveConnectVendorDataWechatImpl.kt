/*
 * Adapts an inquiry's WeChat vendor result. Each getter reads the wrapped result on access and
 * returns an empty string when the field is missing.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVendorDataWechatImpl(
    private val vendorDataWechatResult: InquiryData.GetInquiryVendorDataWechatResult
) : LiveConnectVendorDataWechat {
    override val publicAccAppId: String
        get() = vendorDataWechatResult.publicAccAppId ?: ""
    override val publicAccWeChatId: String
        get() = vendorDataWechatResult.publicAccWeChatId ?: ""
    override val openId: String
        get() = vendorDataWechatResult.openId ?: ""
    override val sourceName: String
        get() = vendorDataWechatResult.sourceName ?: ""
}
