/*
 * Describes the LINE-channel vendor details of an inquiry.
 */
package com.m800.sdk.core.internal.visitor

interface LiveConnectVendorDataLine {
    val userId: String
    val userName: String
    val channelId: String
    val channelName: String
    val channelSecret: String
    val channelToken: String
}
