/*
 * Requests the schedule-conference list so the callback can complete the deferred with a badge
 * count. The request is skipped when there is no default instance or manager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import kotlinx.coroutines.CompletableDeferred

suspend fun loadBadgeSize(deferred: CompletableDeferred<Int>) {
    LiveConnectCore.getDefaultInstance()?.converstationManager?.getScheduleConferenceList(
        0,
        200,
        BadgeSizeCallback(deferred)
    )
}
