/*
 * Adapts a prechat source result to M800IMPrechatSourceHistory. Each nested result is wrapped in
 * its own history implementation on every read, and it stays null when the result field is null.
 * Only type gets a fallback value.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMPrechatSourceJourneyHistory
import com.m800.sdk.core.internal.room.history.M800IMPrechatSourceJourneyHistoryImpl
import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatSourceHistoryImpl(private val data: HistoryData.HistoryIMPrechatSourceResult) : M800IMPrechatSourceHistory {
    override val campaign: M800IMPrechatSourceCampaignHistory?
        get() = data.campaign?.let { M800IMPrechatSourceCampaignHistoryImpl(it) }

    override val omni: M800IMPrechatSourceOmniHistory?
        get() = data.omni?.let { M800IMPrechatSourceOmniHistoryImpl(it) }

    override val type: Int
        get() = data.type ?: 0

    override val tag: M800IMPrechatSourceTagHistory?
        get() = data.tag?.let { M800IMPrechatSourceTagHistoryImpl(it) }

    override val tollFree: M800IMPrechatSourceTollFreeHistory?
        get() = data.tollfree?.let { M800IMPrechatSourceTollFreeHistoryImpl(it) }

    override val weblink: M800IMPrechatSourceWeblinkHistory?
        get() = data.weblink?.let { M800IMPrechatSourceWeblinkHistoryImpl(it) }

    override val journeys: List<M800IMPrechatSourceJourneyHistory>?
        get() = data.journey?.map { M800IMPrechatSourceJourneyHistoryImpl(it) }

}
