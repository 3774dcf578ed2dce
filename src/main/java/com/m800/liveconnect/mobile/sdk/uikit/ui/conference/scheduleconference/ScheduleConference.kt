/*
 * Mutable holder for a conference's subject, description, participants and start and end times.
 * Participants and both times may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import java.util.Calendar

data class ScheduleConference(
    var subject: String,
    var description: String,
    var recipientList: MutableList<ScheduleConferenceResult.Participant>?,
    var scheduledStartTime: Calendar?,
    var scheduledEndTime: Calendar?
)
