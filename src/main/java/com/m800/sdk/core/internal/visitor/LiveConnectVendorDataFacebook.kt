/*
 * Describes the Facebook-channel vendor details of an inquiry.
 */
package com.m800.sdk.core.internal.visitor

interface LiveConnectVendorDataFacebook {
    val senderID: String
    val fanPageID: String
    val fanPageName: String
}
