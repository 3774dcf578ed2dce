/*
 * Completes a deferred with the schedule-conference result taken from an API response. It records
 * failures in the shared apiThrowable holder, so the awaiting caller gets either a result or null
 * plus a cause.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateScheduleConferenceResponseCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferize: CompletableDeferred<ScheduleConferenceResult.Result?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ScheduleConferenceResult.Result>>(
    context
) {
    override fun onApiResponseResult(
        data: ApiResponse<ScheduleConferenceResult.Result>?,
        throwable: Throwable?
    ) {
        // Written first, so the holder ends null on success and keeps a transport error unchanged.
        apiThrowable.element = throwable

        if (throwable != null) {
            deferize.complete(null)
        } else if (data?.result != null) {
            // The server's result object is passed through unchanged, with no conversion step.
            deferize.complete(data.result)
        } else {
            // A response without error or result is reported as INVALID_DATA, so a null completion
            // always carries a cause.
            apiThrowable.element = M800ApiErrorException(
                M800Error.INVALID_DATA, "No room data in result"
            )
            deferize.complete(null)
        }
    }
}
