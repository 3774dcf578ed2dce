/*
 * Turns either an API response or a result/error pair into completion of a Boolean deferred. The
 * API throwable is also stored in a Ref shared with the caller.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class DeleteScheduleConferenceCallback(private val apiThrowable: Ref.ObjectRef<Throwable?>, private val deferred: CompletableDeferred<Boolean>, m800Context: M800Context): ApiResponseCallback<ApiResponse<Unit>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {

        apiThrowable.element = throwable
        // Success only when the code is 0; a null response or any other code, such as 401,
        // completes with false.
        deferred.complete(data?.code == 0)
    }

    operator fun invoke(
        result: Boolean?,
        error: Throwable?
    ) {
        if (error != null) {
            deferred.completeExceptionally(error)
        }

        // After a completeExceptionally this call has no effect, because a CompletableDeferred
        // keeps only its first completion.
        deferred.complete(result ?: false)
    }
}
