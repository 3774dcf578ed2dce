/*
 * Copies a prechat source campaign's name, date and staff eid from a live message or a history
 * record into the LiveConnect interface.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatSourceCampaignHistory
import java.util.Date

class LiveConnectPrechatSourceCampaignImpl: LiveConnectMessage.LiveConnectPrechatSourceCampaign {

    constructor() {}

    private lateinit var mName: String
    /**
     * Assigned only by the copying constructors; the no-arg constructor leaves all three fields
     * unset.
     */
    private lateinit var mDate: Date
    private lateinit var mStaffEid: String

    override fun getName(): String {
        return mName
    }

    override fun getDate(): Date {
        return mDate
    }

    override fun getStaffEid(): String {
        return mStaffEid
    }

    constructor(campaign: M800Message.PrechatSourceCampaign) {
        mName = campaign.name
        mDate = campaign.date
        mStaffEid = campaign.staffEid
    }

    constructor(campaignHistory: M800IMPrechatSourceCampaignHistory) {
        mName = campaignHistory.name
        mDate = campaignHistory.date
        mStaffEid = campaignHistory.staffEid
    }

    override fun toString(): String {
        // Redaction here hides only the campaign name, while the date, printed with Date.toString,
        // and the staff eid appear in both branches.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectPrechatSourceCampaignImpl(" +
                    "mName='$mName', " +
                    "mDate=$mDate, " +
                    "mStaffEid='$mStaffEid')"
        } else {
            "LiveConnectPrechatSourceCampaignImpl(" +
                    "mDate=$mDate, " +
                    "mStaffEid='$mStaffEid')"
        }
    }
}
