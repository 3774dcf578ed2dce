/*
 * Runs the scheduled-conference request through scheduleConferenceOnManager inside deferize and
 * suspends until it finishes. It then reports either (result, null) or (null, throwable) to the
 * callback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import com.m800.sdk.core.util.deferize

@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun LiveConnectConversationManagerImpl.startScheduleConference(
        callback: Callback<ScheduleConferenceResult.Result?>,
        originRoomId: String,
        scheduledId: String) {

    try {
        // this is the deferize block's receiver, passed as the deferred that
        // scheduleConferenceOnManager completes.
        val deferred = deferize { scheduleConferenceOnManager(
                this,
                originRoomId,
                scheduledId) }

        val result = deferred.await()
        callback(result, null)
    } catch (throwable: Throwable) {
        // Failures from deferize, or rethrown by await, end here instead of escaping the suspend
        // function.
        callback(null, throwable)
    }
}
