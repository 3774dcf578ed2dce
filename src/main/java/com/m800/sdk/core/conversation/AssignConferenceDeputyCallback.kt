/*
 * Receives the reply to the assign-deputy request, copies any throwable into the parent's shared
 * apiThrowable holder, and completes the waiting deferred with a success flag.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal class AssignConferenceDeputyCallback(
    private val parent: AssignConferenceDeputySuccess,
    private val deferred: CompletableDeferred<Boolean>,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        parent.apiThrowable.element = throwable
        // True only when no throwable arrived; the reply body and its code are not checked.
        deferred.complete(throwable == null)
    }
}
