/*
 * Collects the participants' email addresses, builds the invitation text, and passes both, with
 * the meeting subject and the file URI, to ScheduleConferenceHelper.sendEmailWithICS.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.net.Uri

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceData

internal suspend fun launchEmailChooserSuspend(activity: Activity, data: ScheduleConferenceData, fileUri: Uri) {
    // getEmailList yields pairs. Only the second component of each pair, the email, is kept, and
    // it goes into the address array.
    val emails = ScheduleConferenceHelper.getEmailList(activity.applicationContext, data.participantEidList)
        .map { (_, email) -> email }
        .toTypedArray()

    ScheduleConferenceHelper.sendEmailWithICS(
        activity,
        data.scheduleConferenceResult.subject,
        ScheduleConferenceHelper.getInvitation(activity.applicationContext, data.scheduleConferenceResult),
        emails,
        fileUri
    )
}
