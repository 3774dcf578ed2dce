/*
 * Creates an .ics file for the scheduled conference and routes it. If a calendar app can take the
 * URI, a calendar chooser opens. Otherwise the host sees a no-calendar dialog and anyone else a
 * snackbar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reminderFlow(activity: Activity, data: ScheduleConferenceData) {

    // File creation and the calendar check run on the caller's dispatcher. Only the dialog and
    // snackbar fallback below switches to the main thread.
    val fileUri = ScheduleConferenceHelper.createICSFile(activity.applicationContext, data)

    // Logged whenever the branch below yields null, not only when no file was created
    fileUri?.let { uri ->
        if (ScheduleConferenceHelper.isCalendarAppExist(activity.applicationContext, uri)) {
            ScheduleConferenceHelper.launchCalendarChooser(activity, uri)
        } else {
            withContext(Dispatchers.Main) {
                // Only the host's dialog receives the file URI. Other participants get the message
                // string alone, with no further action.
                if (data.isHost()) {
                    ScheduleConferenceHelper.showNoCalendarDialog(
                        activity,
                        data,
                        uri
                    )
                } else {
                    ScheduleConferenceHelper.showSnackBar(
                        activity.applicationContext,
                        R.string.toast_message_no_available_calendar,
                        true
                    )
                }
            }
        }
    } ?: logger.i(ScheduleConferenceHelper.TAG, "create ics file failed")
}
