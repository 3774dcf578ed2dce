/*
 * Completes a Boolean deferred for the instant-conference dry run. Any error reported by the
 * request is stored in the shared apiThrowable holder.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateInstantConferenceWithDryRunCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferize: CompletableDeferred<Boolean?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(
    context
) {
    override fun onApiResponseResult(
        data: ApiResponse<Unit>?,
        throwable: Throwable?
    ) {
        // Success means a response is present with code 0; a missing response yields false.
        val isSuccess = data?.let { it.code == 0 } ?: false
        // A nonzero code sets no error here, so the caller may see false together with a null
        // throwable.
        apiThrowable.element = throwable
        deferize.complete(isSuccess)
    }
}
