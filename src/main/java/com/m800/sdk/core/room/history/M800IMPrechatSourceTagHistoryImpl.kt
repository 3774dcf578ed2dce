/*
 * Adapts a tag result to M800IMPrechatSourceTagHistory; a null name is returned as an empty
 * string.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatSourceTagHistoryImpl(private val data: HistoryData.HistoryIMPrechatSourceTagResult) : M800IMPrechatSourceTagHistory {
    override val name: String
        get() = data.name ?: ""

}
