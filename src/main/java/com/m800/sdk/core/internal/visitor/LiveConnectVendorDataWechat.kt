/*
 * Describes the WeChat-channel vendor details of an inquiry.
 */
package com.m800.sdk.core.internal.visitor

interface LiveConnectVendorDataWechat {
    val publicAccAppId: String
    val publicAccWeChatId: String
    val openId: String
    val sourceName: String
}
