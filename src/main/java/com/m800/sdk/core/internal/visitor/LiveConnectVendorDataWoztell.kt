/*
 * Describes the Woztell-channel vendor details of an inquiry, including its platform type and
 * credentials.
 */
package com.m800.sdk.core.internal.visitor

interface LiveConnectVendorDataWoztell {
    val normalizedPlatformType: String
    val platformType: LiveConnectWoztellPlatformType?
    val accessToken: String
    val whatsappBusinessId: String
    val channelId: String
    val channelName: String
    val channelSecret: String
}
