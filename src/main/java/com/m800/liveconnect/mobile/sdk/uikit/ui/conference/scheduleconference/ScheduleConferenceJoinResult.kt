/*
 * Possible outcomes of an attempt to join a scheduled conference, ending in a catch-all.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

enum class ScheduleConferenceJoinResult {
    OK, ALREADY_JOIN, NOT_PARTICIPANT, SCHEDULE_NOT_FOUND, OTHERS,
}
