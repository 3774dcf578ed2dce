/*
 * Wraps one journey network result: a missing start time reads as 0, and content, when present,
 * gets a new wrapper on every read.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData

internal class LiveConnectVisitorJourneyImpl(private val journeyResult: InquiryData.GetVisitorJourneyResult) : LiveConnectVisitorJourney {
  override val startTime: Long
    get() = journeyResult.start ?: 0L

  /**
   * fromValue returns null for unrecognised strings, so the elvis maps both a missing and an
   * unknown type to UNKNOWN.
   */
  override val type: LiveConnectVisitorJourneyType
    get() = journeyResult.type?.let { LiveConnectVisitorJourneyType.fromValue(it) } ?: LiveConnectVisitorJourneyType.UNKNOWN

  override val visitorJourneyContent: LiveConnectVisitorJourneyContent?
    get() = journeyResult.content?.let { LiveConnectVisitorJourneyContentImpl(it) }
}
