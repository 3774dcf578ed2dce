/*
 * Converts the answer to a revoke-scheduled-conference call into a completed deferred and an error
 * slot shared with the caller. A non-null result means success; null always comes with a throwable
 * stored in apiThrowable.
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

class RevokeScheduleConferenceCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<ScheduleConferenceResult.Result?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ScheduleConferenceResult.Result>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<ScheduleConferenceResult.Result>?,
        throwable: Throwable?
    ) {
        // Clearing or setting the slot first means a stale error from an earlier use cannot
        // survive a successful response.
        apiThrowable.element = throwable
        // A transport or API failure wins over any data: the deferred gets null and the received
        // throwable stays in the slot.
        if (throwable != null) deferred.complete(null)
        else if (data?.result != null) deferred.complete(data.result)
        else {
            // A response without a result is reported as invalid data
            apiThrowable.element = M800ApiErrorException(
                M800Error.INVALID_DATA,
                "No room data in result"
            )
            deferred.complete(null)
        }
    }
}
