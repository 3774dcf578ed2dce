/*
 * Wraps an M800IMPrechatSourceCampaignHistory and forwards the date, name and staff eid on each
 * read. The Date is returned exactly as the wrapped object supplies it.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatSourceCampaignHistory
import java.util.Date

internal class LiveConnectIMPrechatSourceCampaignHistoryImpl(private val data: M800IMPrechatSourceCampaignHistory) : LiveConnectIMPrechatSourceCampaignHistory {
    override val date: Date?
        get() = data.date

    override val name: String?
        get() = data.name

    override val staffEid: String?
        get() = data.staffEid
}
