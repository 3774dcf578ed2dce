/*
 * Read-only view of where a prechat came from: an integer type plus optional campaign, omni, tag,
 * toll-free, weblink and journey details.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMPrechatSourceJourneyHistory

interface M800IMPrechatSourceHistory {
    val campaign: M800IMPrechatSourceCampaignHistory?
    val omni: M800IMPrechatSourceOmniHistory?
    val type: Int
    val tag: M800IMPrechatSourceTagHistory?
    val tollFree: M800IMPrechatSourceTollFreeHistory?
    val weblink: M800IMPrechatSourceWeblinkHistory?

    val journeys: List<M800IMPrechatSourceJourneyHistory>?
}
