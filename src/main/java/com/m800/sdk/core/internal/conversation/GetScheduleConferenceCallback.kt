/*
 * Delivers a scheduled conference result to a waiting deferred and places errors in a Ref holder
 * shared with the caller. A failed call and a reply without a result both complete the deferred
 * with null, so the caller must read apiThrowable to learn why.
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

internal class GetScheduleConferenceCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<ScheduleConferenceResult.Result?>,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<ScheduleConferenceResult.Result>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<ScheduleConferenceResult.Result>?, throwable: Throwable?) {

        apiThrowable.element = throwable
        if (throwable != null) {
            deferred.complete(null)
            return
        }
        val scheduleConferenceResult = data?.result
        // An empty reply becomes an INVALID_DATA error, so a null result never arrives with a null
        // apiThrowable.
        if (scheduleConferenceResult == null) {
            apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
            deferred.complete(null)
            return
        }

        deferred.complete(scheduleConferenceResult)
    }
}
