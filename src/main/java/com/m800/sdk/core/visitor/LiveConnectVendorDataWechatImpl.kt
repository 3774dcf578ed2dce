/*
 * Wraps an inquiry's WeChat vendor result; each getter reads the result again and gives an empty
 * string in place of a missing field, so no getter returns null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.InquiryData

class LiveConnectVendorDataWechatImpl(
        private val vendorDataWechatResult: InquiryData.GetInquiryVendorDataWechatResult
): LiveConnectVendorDataWechat {
    override val openId: String
        get() = vendorDataWechatResult.openId ?: ""
    override val publicAccAppId: String
        get() = vendorDataWechatResult.publicAccAppId ?: ""
    override val publicAccWeChatId: String
        get() = vendorDataWechatResult.publicAccWeChatId ?: ""
    override val sourceName: String
        get() = vendorDataWechatResult.sourceName ?: ""
}
