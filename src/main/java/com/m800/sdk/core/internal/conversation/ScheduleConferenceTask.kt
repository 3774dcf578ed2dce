/*
 * Wraps the callback-based request for one scheduled conference in a suspending call, identified
 * by the originating room ID and the scheduled ID. execute must run in a coroutine. It waits on
 * the deferred built with deferize, then reports either the result or the caught throwable to the
 * callback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import com.m800.sdk.core.util.deferize

internal class ScheduleConferenceTask(
    private val callback: (ScheduleConferenceResult.Result?, Throwable?) -> Unit,
    private val impl: LiveConnectConversationManagerImpl,
    private val originRoomId: String,
    private val scheduledId: String
) {
    suspend fun execute() {
        try {
            val result = deferize<ScheduleConferenceResult.Result> {
                impl.m800Sdk.conversationManager.getScheduleConference(originRoomId, scheduledId) { result, e ->
                    if (e != null) {
                        completeExceptionally(e)
                    }
                    if (result != null) {
                        complete(result)
                    } else {
                        // When neither a result nor an error arrives, this INVALID_DATA error
                        // makes await fail rather than return null.
                        completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                    }
                }
            }.await()
            // Reached only when await returns normally. Any exception it throws skips this line
            // and goes to the catch below.
            callback(result, null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
