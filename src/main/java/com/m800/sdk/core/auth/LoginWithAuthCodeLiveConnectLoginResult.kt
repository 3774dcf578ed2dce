/*
 * Bridges the core authentication manager's auth-code login to both a callback and a deferred.
 * Errors are wrapped as network errors, and successful results are wrapped in
 * LiveConnectLoginResult. Each outcome goes to the callback first and then to the deferred.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import kotlinx.coroutines.CompletableDeferred

internal suspend fun loginWithAuthCodeLiveConnectLoginResult(manager: LiveConnectAuthenticationManagerImpl, authCode: String, grantType: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit, deferred: CompletableDeferred<LiveConnectLoginResult>) {
    manager.m800Core.m800AuthenticationManager.loginWithAuthCode(authCode, grantType, object : (M800LoginResult?, Throwable?) -> Unit {
        override fun invoke(p1: M800LoginResult?, p2: Throwable?) {
            p2?.let {
                // Any failure from the core login, whatever its cause, is reported with the
                // NETWORK_ERROR code.
                val error = wrapApiErrorException(M800Error.NETWORK_ERROR, p2)
                callback.invoke(null, error)
                deferred.completeExceptionally(error)
            }
            p1?.let {
                val result = LiveConnectLoginResult(p1)
                // The callback runs before the deferred completes, so code awaiting the deferred
                // resumes only after the callback has returned.
                callback.invoke(result, null)
                deferred.complete(result)
            }
        }
    })
}
