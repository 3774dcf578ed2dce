/*
 * Adapts an omni source result to M800IMPrechatSourceOmniHistory, turning null strings into empty
 * strings.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatSourceOmniHistoryImpl(private val data: HistoryData.HistoryIMPrechatSourceOmniResult) : M800IMPrechatSourceOmniHistory {
    override val channelName: String
        get() = data.channelName ?: ""

    override val channelType: Int
        get() = data.type ?: 0

    override val platformName: String
        get() = data.platformName ?: ""

}
