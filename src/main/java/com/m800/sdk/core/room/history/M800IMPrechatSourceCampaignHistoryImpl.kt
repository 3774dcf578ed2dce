/*
 * Adapts a campaign result to M800IMPrechatSourceCampaignHistory, turning a null name or staff eid
 * into an empty string.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

import java.util.Date

internal class M800IMPrechatSourceCampaignHistoryImpl(private val data: HistoryData.HistoryIMPrechatSourceCampaignResult) : M800IMPrechatSourceCampaignHistory {

    override val date: Date
        get() = data.date ?: Date()

    override val name: String
        get() = data.name ?: ""

    override val staffEid: String
        get() = data.staffEid ?: ""
}
