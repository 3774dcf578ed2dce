/*
 * Turns the response to a scheduled-conference update into two outputs the manager reads: an error
 * in the shared ref and a value in the deferred. The ref is set before complete is called, so code
 * awaiting the deferred sees the final error. A failed call completes with null and carries the
 * call's throwable. A success without a result completes with null and carries an INVALID_DATA
 * error.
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

internal class UpdateScheduleConferenceCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<ScheduleConferenceResult.Result?>,
    context: M800Context
): ApiResponseCallback<ApiResponse<ScheduleConferenceResult.Result>>(context) {

    override fun onApiResponseResult(data: ApiResponse<ScheduleConferenceResult.Result>?, throwable: Throwable?) {
        apiThrowable.element = throwable

        if (throwable != null) {
            deferred.complete(null)
        } else {
            data?.result?.let {
                deferred.complete(it)
            } ?: run {
                apiThrowable.element = M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "No room data in result"
                )
                deferred.complete(null)
            }
        }
    }

}
