package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData
import kotlinx.coroutines.CompletableDeferred

/**
 * Bridges the anonymous token-refresh API callback into a coroutine: the awaiting caller resumes
 * with the result or the error through the deferred.
 */
internal class M800DefaultAuthenticationHandlerOnAnonymousRefreshTokenCallback(
    private val deferred: CompletableDeferred<AuthData.Result>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<AuthData.Result>>(context) {
    override fun onApiResponseResult(data: ApiResponse<AuthData.Result>?, throwable: Throwable?) {
        // A non-null throwable wins over any data, and the early return keeps the deferred from
        // being completed twice.
        throwable?.let {
            deferred.completeExceptionally(throwable)
            return
        }

        // A null response or result throws here; ApiResponseCallback catches it and calls this
        // method again with it, which completes the deferred exceptionally.
        deferred.complete(data?.result!!)
    }
}
