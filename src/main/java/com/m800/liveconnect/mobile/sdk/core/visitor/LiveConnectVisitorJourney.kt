/*
 * Describes a visitor journey entry by its optional content, its type and its start time.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVisitorJourney {
    val visitorJourneyContent: LiveConnectVisitorJourneyContent?
    val type: LiveConnectVisitorJourneyType
    val startTime: Long
}
