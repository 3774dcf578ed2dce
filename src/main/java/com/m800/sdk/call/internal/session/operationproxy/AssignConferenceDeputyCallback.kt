/*
 * Reports whether the assign-deputy call succeeded by completing a shared deferred with true or
 * false, and keeps the error, if any, in a shared reference for the caller.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

class AssignConferenceDeputyCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable>,
    private val deferred: CompletableDeferred<Boolean>,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Set before the deferred completes, so a coroutine resumed by await already sees this
        // value; it becomes null on success.
        apiThrowable.element = throwable
        if (throwable != null) {
            deferred.complete(false)
        } else {
            deferred.complete(true)
        }
    }
}
