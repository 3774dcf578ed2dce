/*
 * Adapts a toll-free result to M800IMPrechatSourceTollFreeHistory; a null virtual number is
 * returned as an empty string.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatSourceTollFreeHistoryImpl(private val data: HistoryData.HistoryIMPrechatSourceTollFreeResult) : M800IMPrechatSourceTollFreeHistory {
    override val virtualNumber: String
        get() = data.virtualNumber ?: ""

}
