/*
 * Turns the callback-based updateScheduleConference of the SDK conversation manager into a suspend
 * function that still reports through a callback. The request is wrapped by deferize and awaited,
 * and its outcome is passed on as (result, null) or (null, throwable).
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.Participant
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.Result
import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.updateScheduleConferenceCoroutine(
        subject: String,
        description: String,
        recipientList: List<Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String,
        scheduledId: String,
        callback: (Result?, Throwable?) -> Unit) {
    try {
        val scheduleDeferred = deferize<Result> {
            m800Sdk.conversationManager.updateScheduleConference(
                    subject,
                    description,
                    recipientList,
                    scheduledStartTime,
                    scheduledEndTime,
                    originRoomId,
                    scheduledId
            ) { response, throwable ->
                throwable?.let {
                    completeExceptionally(it)
                }
                response?.let {
                    complete(it)
                } ?: run {
                    // A null response is turned into an INVALID_DATA error, so a missing result
                    // comes out of await as an error instead of a null.
                    completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                }
            }
        }
        callback(scheduleDeferred.await(), null)
    } catch (throwable: Throwable) {
        // Catches errors rethrown by await, and also any exception thrown by the success call to
        // callback, passing each on as the second argument.
        callback(null, throwable)
    }
}
