/*
 * Bridges a reset-password API response into a deferred: an error completes it exceptionally so
 * the awaiting coroutine rethrows, and any other response completes it with Unit, ignoring the
 * body.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

class ResetPasswordCallback(private val deferred: CompletableDeferred<Unit>,
                            context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            deferred.complete(Unit)
        }
    }
}
