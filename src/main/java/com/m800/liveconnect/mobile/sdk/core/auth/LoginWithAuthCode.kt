package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.util.deferize

internal suspend fun LiveConnectAuthenticationManagerImpl.loginWithAuthCode(
    authCode: String,
    grantType: String,
    callback: (LiveConnectLoginResult?, Throwable?) -> Unit
) = try {
    deferize<LiveConnectLoginResult?> { d ->
        authenticationManagerFacade.loginWithAuthCode(authCode, grantType) { result, e ->
            if (e != null) {
                // A result that arrives together with an error still goes to the caller here;
                // unless it is successful, nothing else reaches the caller.
                if (result != null) {
                    callback(result, e)
                    d.complete(result)
                } else {
                    d.completeExceptionally(e)
                }
            } else {
                if (result != null && !result.success) {
                    callback(result, null)
                }
                d.complete(result ?: LiveConnectLoginResult(false))
            }
        }
    }.await()?.apply {
        // A result that is not successful, such as one that needs an MFA step, returns without
        // calling loginFlow; the callback has already received it.
        if (success) {
            loginFlow(callback)
        }
    }?.let {
        // A null result makes the !! throw, and the catch reports it as a failed login.
        Unit
    }!!
} catch (e: Exception) {
    callback(LiveConnectLoginResult(false), e)
}
