/*
 * Adapts a two-argument result callback into a CompletableDeferred, so coroutine code can await
 * the ApiResponse instead of waiting for a callback.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

internal class ApiResponseCompletion(
    private val deferred: CompletableDeferred<ApiResponse<Unit>>
) : (ApiResponse<Unit>?, Throwable?) -> Unit {

    override fun invoke(response: ApiResponse<Unit>?, e: Throwable?) {
        if (e != null) {
            deferred.completeExceptionally(e)
        } else {
            deferred.complete(response!!)
        }
    }
}
