package com.m800.sdk.core.internal.room.history

/**
 * Calendar (ics) part of a scheduled conference; times are epoch milliseconds.
 */
interface M800IMScheduleConfIcsInfoHistory {

    val subject: String?

    val description: String?

    val startTime: Long?

    val endTime: Long?

    val confLink: String?

    val alertTime: Long?

    val participant: List<M800IMScheduleConfParticipantHistory>?
}
