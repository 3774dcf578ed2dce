/*
 * Builds invitation text from a scheduling result with getInvitation and hands it to sendText
 * using the same context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

internal suspend fun sendInvitation(context: Context, result: ScheduleConferenceResult.Result) {
    val invitationContent = ScheduleConferenceHelper.getInvitation(context, result)
    ScheduleConferenceHelper.sendText(context, invitationContent)
}
