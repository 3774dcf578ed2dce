/*
 * Read-only view of a prechat source campaign: its date, name and staff eid.
 */
package com.m800.sdk.core.room.history

import java.util.Date

interface M800IMPrechatSourceCampaignHistory {
    val date: Date
    val name: String
    val staffEid: String
}
