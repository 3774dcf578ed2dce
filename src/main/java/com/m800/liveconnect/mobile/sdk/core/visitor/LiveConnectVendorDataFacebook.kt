/*
 * Facebook sender id plus fan page id and name.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

/**
 * Interface LiveConnectVendorDataFacebook
 */
interface LiveConnectVendorDataFacebook {
    val senderID: String
    val fanPageID: String
    val fanPageName: String
}
