/*
 * Bridges a schedule-conference list callback to a coroutine. An error is only logged. The
 * deferred always completes: with the participated count, or with 0 when the result or its count
 * is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import kotlinx.coroutines.CompletableDeferred

class BadgeSizeCallback(private val deferred: CompletableDeferred<Int>) :
    (ScheduleConferenceResult.ScheduleConferenceListResult?, Throwable?) -> Unit {
    override fun invoke(
        result: ScheduleConferenceResult.ScheduleConferenceListResult?,
        e: Throwable?,
    ) {
        if (e != null) {
            getLogger().e(ScheduleConferenceHelper.TAG,
                "getScheduleConferenceBadgeNumber error = ${e.message}")
        }
        // The return keeps the fallback below from running, so a real count of 0 and a missing
        // count look the same to callers.
        result?.participatedCount?.let {
            deferred.complete(it)
            return
        }
        deferred.complete(0)
    }
}
