/*
 * Builds a scheduled conference's invitation text by filling a string-resource template with host
 * name, subject, start and end times, UTC offset, app name, link and derived link. A null result
 * gives an empty string.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import java.util.Date

suspend fun getInvitation(context: Context, result: ScheduleConferenceResult.Result?): String {
    if (result == null) {
        return ""
    }
    val hostDisplayName = ScheduleConferenceHelper.getUserNameByEid(context, result.host)

    // Times arrive in seconds, hence the 1000 multiplier for Date; a missing time falls back to 0,
    // the epoch.
    return String.format(
        context.resources.getString(R.string.description_scheduled_conference_full_details),
        hostDisplayName,
        result.subject,
        getCommonFullTimeString(context, Date(1000 * (result.scheduledStartTime ?: 0L))),
        getCommonFullTimeString(context, Date(1000 * (result.scheduledEndTime ?: 0L))),
        ScheduleConferenceHelper.getUtcOffset(),
        context.resources.getString(R.string.lc_application_app_name),
        result.weblinkSetting?.link,
        ScheduleConferenceHelper.getCNLink(result.weblinkSetting?.link),
        result.description?.let { description ->
            description.ifEmpty {
                // A null description stays null, while an empty one is replaced by the
                // no-description label.
                context.resources.getString(R.string.label_schedule_conference_no_description)
            }
        },
    )
}
