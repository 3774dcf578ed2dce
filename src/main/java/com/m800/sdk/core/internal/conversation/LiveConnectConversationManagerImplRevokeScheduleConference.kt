/*
 * Revokes a scheduled conference for an origin room and waits for the SDK manager's answer. The
 * outcome is passed on as a single callback call: the result with a null error on success, or null
 * with the caught error on failure.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.revokeScheduleConference(
        callback: (ScheduleConferenceResult.Result?, Throwable?) ->Unit,
        originRoomId: String,
        scheduledId: String
) {
    try {
        val result = deferize<ScheduleConferenceResult.Result> {
            // The error is handled first, then the result. When both are missing, the call fails
            // with INVALID_DATA "No result".
            m800Sdk.conversationManager.revokeScheduleConference(originRoomId, scheduledId, object : (ScheduleConferenceResult.Result?, Throwable?) ->Unit {
                override fun invoke(result: ScheduleConferenceResult.Result?, error: Throwable?) {
                    error?.let {
                        this@deferize.completeExceptionally(it)
                    }
                    result?.let {
                        this@deferize.complete(it)
                    }?: this@deferize.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                }
            })
        }.await()
        callback.invoke(result, null)
    } catch (error: Throwable) {
        callback.invoke(null, error)
    }
}
