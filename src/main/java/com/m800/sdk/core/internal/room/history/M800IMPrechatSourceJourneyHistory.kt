package com.m800.sdk.core.internal.room.history

/**
 * One step of the visitor's journey before a prechat; start is in nanoseconds.
 */
interface M800IMPrechatSourceJourneyHistory {

    val journeyType: String?

    val start: Long?

    val transferTo: String?

    val menuName: String?

    val keypress: String?

    val displayCaseNumber: String?

    val callerNumber: String?

    val accessNumberName: String?

    val accessNumber: String?
}
