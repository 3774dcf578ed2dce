/*
 * Exposes an omni source's channel name and numeric channel type.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatSourceOmniHistory {

    fun getChannelName(): String

    fun getChannelType(): Int
}
