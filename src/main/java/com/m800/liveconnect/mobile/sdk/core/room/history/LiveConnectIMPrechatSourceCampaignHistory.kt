/*
 * Campaign source of a prechat: optional date, name and staff eid.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import java.util.Date

interface LiveConnectIMPrechatSourceCampaignHistory {
    val date: Date?

    val name: String?

    val staffEid: String?
}
