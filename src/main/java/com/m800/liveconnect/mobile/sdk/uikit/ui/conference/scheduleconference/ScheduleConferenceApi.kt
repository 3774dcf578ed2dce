/*
 * Names the schedule-conference operation that a ScheduleConferenceApiState.Success reports.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

enum class ScheduleConferenceApi {
  CREATE,
  UPDATE,
  DELETE,
  GET,
  GETLIST,
  START,
  REJECT,
  REVOKE
}
