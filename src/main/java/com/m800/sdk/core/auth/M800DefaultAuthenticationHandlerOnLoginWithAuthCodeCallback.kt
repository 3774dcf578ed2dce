/*
 * Hands this request's callback outcome to a CompletableDeferred, which a coroutine can await,
 * completing it with the response's AuthData.Result or exceptionally with the reported throwable.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData
import kotlinx.coroutines.CompletableDeferred

internal class M800DefaultAuthenticationHandlerOnLoginWithAuthCodeCallback(
    private val deferred: CompletableDeferred<AuthData.Result>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<AuthData.Result>>(context) {
    override fun onApiResponseResult(data: ApiResponse<AuthData.Result>?, throwable: Throwable?) {
        throwable?.let {
            deferred.completeExceptionally(throwable)
            return
        }

        // A missing response or result makes the assertion throw NullPointerException before the
        // deferred is completed.
        deferred.complete(data?.result!!)
    }
}
