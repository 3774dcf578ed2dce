/*
 * Read-only view of an omni source: channel name, channel type and platform name.
 */
package com.m800.sdk.core.room.history

interface M800IMPrechatSourceOmniHistory {
    val channelName: String
    val channelType: Int

    val platformName: String
}
