/*
 * Completes a schedule-conference deferred from a result/error pair, so a null result never
 * reaches the awaiting side as a value.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import kotlinx.coroutines.CompletableDeferred

internal class ScheduleConferenceCallback(
    private val deferred: CompletableDeferred<ScheduleConferenceResult.Result>
) {
    operator fun invoke(result: ScheduleConferenceResult.Result?, error: Throwable?) {
        if (error != null) {
            deferred.completeExceptionally(error)
        }

        if (result != null) {
            deferred.complete(result)
        } else {
            // With neither an error nor a result the deferred fails with INVALID_DATA; if an error
            // was given above, either branch is ignored because the deferred already failed.
            deferred.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }
}
