/*
 * Wraps an M800IMPrechatSourceOmniHistory and returns its channel name and channel type unchanged,
 * keeping no state beyond that object.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatSourceOmniHistory

internal class LiveConnectIMPrechatSourceOmniHistoryImpl(
        private val data: M800IMPrechatSourceOmniHistory
) : LiveConnectIMPrechatSourceOmniHistory {

    override fun getChannelName(): String {
        return data.channelName
    }

    override fun getChannelType(): Int {
        return data.channelType
    }
}
