/*
 * Bridges the password expiry API callback into the CompletableDeferred<Long> that
 * requestPasswordExpireTime passes to the network call.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData
import kotlinx.coroutines.CompletableDeferred

class PasswordExpireTimeCallback(
    private val deferred: CompletableDeferred<Long>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<AuthData.PasswordExpiredAtResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<AuthData.PasswordExpiredAtResult>?,
        throwable: Throwable?
    ) {

        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            // A successful call with no body or no expireAt completes with 0, the same value the
            // caller reports on failure.
            val expireTime = data?.result?.expireAt ?: 0L
            deferred.complete(expireTime)
        }
    }
}
