/*
 * Three states of a schedule-conference call: Loading, a single shared object; Success, with a
 * message, the operation, a size defaulting to zero and an optional result; and Error, carrying a
 * message and the throwable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

sealed class ScheduleConferenceApiState {
  object Loading : ScheduleConferenceApiState()
  class Success(
    var msg: String,
    val scheduleConferenceApi: ScheduleConferenceApi,
    var size: Int = 0,
    var result: ScheduleConferenceResult.Result? = null,
  ) : ScheduleConferenceApiState()

  class Error(
    var msg: String,
    var exception: Throwable
  ) : ScheduleConferenceApiState()
}
