/*
 * Completes a Boolean deferred for the dry-run check of creating a conference from a room. Any
 * error is copied into the shared apiThrowable holder.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateConferenceConversationWithDryRunCallback(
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
        // The result is true only when a response arrived with code 0, so the deferred never
        // receives null here.
        val isSuccess = data?.let { it.code == 0 } ?: false
        // No error is recorded for a nonzero code, so false can come with a null throwable.
        apiThrowable.element = throwable
        deferize.complete(isSuccess)
    }
}
