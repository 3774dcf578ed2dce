package com.m800.sdk.core.visitor

/**
 * Every member is empty, never null, when the source field is absent.
 */
interface LiveConnectVendorDataWechat {
    /**
     * Open ID
     */
    val openId: String
    /**
     * Public account app ID
     */
    val publicAccAppId: String
    /**
     * Public account Wechat ID
     */
    val publicAccWeChatId: String
    /**
     * Source name
     */
    val sourceName: String
}
