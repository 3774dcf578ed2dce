/*
 * Wraps a journey result; a missing start time reads as 0 and a missing type as UNKNOWN.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVisitorJourneyImpl(private val journeyResult: InquiryData.GetVisitorJourneyResult) : LiveConnectVisitorJourney {
    override val visitorJourneyContent: LiveConnectVisitorJourneyContent?
        get() = journeyResult.content?.let {
            LiveConnectVisitorJourneyContentImpl(it)
        }

    override val startTime: Long
        get() = journeyResult.start ?: 0L

    override val type: LiveConnectVisitorJourneyType
        get() {
            return journeyResult.type?.let { LiveConnectVisitorJourneyType.fromValue(it) } ?: LiveConnectVisitorJourneyType.UNKNOWN
        }

    override val inquiryID: String?
        get() = journeyResult.inquiryId
}
