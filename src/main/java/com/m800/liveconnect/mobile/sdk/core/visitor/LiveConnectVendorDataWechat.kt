/*
 * Read-only view of the WeChat identifiers attached to an inquiry.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVendorDataWechat {
    val openId: String
    val publicAccWeChatId: String
    val publicAccAppId: String
    val sourceName: String
}
