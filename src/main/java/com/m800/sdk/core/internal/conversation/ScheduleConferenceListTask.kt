/*
 * Wraps the callback-based schedule-conference list request in a suspending call and reports the
 * outcome through a result-or-error callback. execute must be called from a coroutine. It builds a
 * deferred with deferize, waits on it, and turns any thrown failure into a null-result callback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import com.m800.sdk.core.util.deferize

internal class ScheduleConferenceListTask(
    private val callback: (ScheduleConferenceResult.ScheduleConferenceListResult?, Throwable?) -> Unit,
    private val impl: LiveConnectConversationManagerImpl,
    private val offset: Int?,
    private val limit: Int?
) {
    suspend fun execute() {
        try {
            // offset and limit may be null and are passed to the manager as given.
            val result = deferize<ScheduleConferenceResult.ScheduleConferenceListResult> {
                impl.m800Sdk.conversationManager.getScheduleConferenceList(offset, limit) { result, e ->
                    if (e != null) {
                        completeExceptionally(e)
                    }
                    if (result != null) {
                        complete(result)
                    } else {
                        // A missing result with no error becomes an INVALID_DATA error, so a
                        // completed await only ever yields a non-null list result.
                        completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                    }
                }
            }.await()
            // A failure raised by await is caught below and reported as a null result together
            // with that throwable.
            callback(result, null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
