/*
 * Bridges the facade's callback-based loginWithAuthCode into a CompletableDeferred supplied by the
 * caller, taking the auth code, grant type, facade and callback from the owning
 * LoginWithAuthCodeTask.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectLoginResult
import kotlinx.coroutines.CompletableDeferred

internal class LoginWithAuthCodeResultDeferred(private val task: LoginWithAuthCodeTask) {

    suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectLoginResult>) {
        task.impl.authenticationManagerFacade
                .loginWithAuthCode(task.authCode, task.grantType) { authResult, e ->
                    if (e != null) {
                        // An error that comes with a result still completes normally: the task's
                        // callback gets both first, then the deferred carries the result.
                        if (authResult == null) {
                            deferred.completeExceptionally(e)
                        } else {
                            task.callback(authResult, e)
                            deferred.complete(authResult)
                        }
                    } else {
                        // A new result is built here; a null authResult becomes success false with
                        // no mfaOtp.
                        deferred.complete(LiveConnectLoginResult(authResult?.success == true, authResult?.mfaOtp))
                    }
                }
    }
}
