/*
 * Groups one inquiry case's visitor journeys with the case creation date, plus two mutable
 * view-state flags.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

import com.m800.sdk.core.visitor.LiveConnectVisitorJourney
import java.util.Date

data class VisitorJourneyGroupData(
        val inquiryCaseId: String?,
        val inquiryCreateDate: Date,
        val journeyList: List<LiveConnectVisitorJourney>
) {
    /**
     * Body properties are outside equals, hashCode and copy, so a copy starts with both flags at
     * their defaults.
     */
    var isJourneyListInitialized: Boolean = false
    var isCollapse: Boolean = true
}
