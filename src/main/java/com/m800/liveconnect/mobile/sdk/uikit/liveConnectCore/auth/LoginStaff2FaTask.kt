/*
 * Runs a staff two-factor login by email: it suspends until the facade's login2Fa call settles
 * through LoginStaff2FaCallback, then lets impl.loginFlow finish with the same callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.util.deferize

internal class LoginStaff2FaTask(
        private val impl: LiveConnectAuthenticationManagerImpl,
        private val email: String,
        private val mfaOtp: String,
        private val mfaCode: String,
        private val callback: (LiveConnectLoginResult?, Throwable?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            deferize {
                impl.authenticationManagerFacade
                        .login2Fa(email, mfaOtp, mfaCode, LoginStaff2FaCallback(this))
            }.await()

            impl.loginFlow(callback)
        } catch (e: Exception) {
            // An exception from the wait or from loginFlow reaches the caller as a failed result
            // plus that exception.
            callback(LiveConnectLoginResult(success = false), e)
        }
    }
}
