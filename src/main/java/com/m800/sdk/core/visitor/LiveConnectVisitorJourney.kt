/*
 * Public view of one visitor journey entry, with optional content and inquiry id.
 */
package com.m800.sdk.core.visitor

interface LiveConnectVisitorJourney {
    val visitorJourneyContent: LiveConnectVisitorJourneyContent?
    val startTime: Long
    val type: LiveConnectVisitorJourneyType
    val inquiryID: String?
}
