/*
 * Completes the given Unit deferred when this request's callback arrives: exceptionally if a
 * throwable is passed, otherwise with Unit.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal class M800DefaultAuthenticationHandlerOnLogoutAnonymousCallback(
    private val deferred: CompletableDeferred<Unit>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
       throwable?.let {
           deferred.completeExceptionally(throwable)
            return
        }

        // The response is never read, so even null data counts as success.
        deferred.complete(Unit)
    }
}
