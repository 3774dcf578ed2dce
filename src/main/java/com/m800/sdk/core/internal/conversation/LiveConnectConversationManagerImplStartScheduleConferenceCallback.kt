/*
 * Adapts the two-argument schedule-conference callback into completion of a CompletableDeferred,
 * so a coroutine can await the start result.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlinx.coroutines.CompletableDeferred

class LiveConnectConversationManagerImplStartScheduleConferenceCallback(
        private val completable: CompletableDeferred<ScheduleConferenceResult.Result>)
    : (ScheduleConferenceResult.Result?, Throwable?) -> Unit {
    override fun invoke(result: ScheduleConferenceResult.Result?, error: Throwable?) {
        // A CompletableDeferred settles only once, and later completion calls return false. So
        // when both an error and a result arrive, the error wins.
        error?.let {
            completable.completeExceptionally(it)
        }

        result?.let {
            completable.complete(it)
        } ?: completable.completeExceptionally(
                M800ApiErrorException(M800Error.INVALID_DATA,
                        "No result"))
    }
}
