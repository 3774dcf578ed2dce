/*
 * Runs the staff two-factor login keyed by eId instead of email: the facade's login2FaWithEId
 * callback is bridged into a deferred that is awaited before impl.loginFlow takes over with the
 * caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.util.deferize

internal class LoginStaff2FaWithEIdTask(
        private val impl: LiveConnectAuthenticationManagerImpl,
        private val eId: String,
        private val mfaOtp: String,
        private val mfaCode: String,
        private val callback: (LiveConnectLoginResult?, Throwable?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            deferize {
                impl.authenticationManagerFacade
                        .login2FaWithEId(eId, mfaOtp, mfaCode, { _, error ->
                            if (error != null) {
                                // The first callback argument is ignored, so only the error
                                // decides the outcome; a null error completes with true and
                                // control moves on to loginFlow.
                                completeExceptionally(error)
                            } else {
                                complete(true)
                            }
                        })
            }.await()

            impl.loginFlow(callback)
        } catch (e: Exception) {
            // A failed facade call lands here, so loginFlow never runs.
            callback(LiveConnectLoginResult(success = false), e)
        }
    }
}
