/*
 * Reports whether the kick call succeeded by completing a shared deferred with true or false, and
 * stores any error in a shared reference for the caller.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

class KickFromConferenceCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable>,
    private val deferred: CompletableDeferred<Boolean>,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Set before the deferred completes, so the awaiting code reads the matching error; null
        // on success.
        apiThrowable.element = throwable
        if (throwable != null) {
            deferred.complete(false)
        } else {
            deferred.complete(true)
        }
    }
}
