/*
 * Bridges an unbind response into a deferred: a throwable completes it exceptionally, otherwise it
 * completes with Unit and the Boolean in the response body is not checked.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

class UnbindEIdWindowsAdCallback(private val deferred: CompletableDeferred<Unit>,
                                 context: M800Context
) : ApiResponseCallback<ApiResponse<Boolean>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Boolean>?, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            deferred.complete(Unit)
        }
    }
}
