package com.m800.sdk.core.visitor

/**
 * One step of a visitor's history, with its kind, start time and optional details.
 */
interface LiveConnectVisitorJourney {
    fun getVisitorJourneyContent(): LiveConnectVisitorJourneyContent?
    fun getStartTime(): Long
    fun getType(): LiveConnectVisitorJourneyType
}
