/*
 * Runs an auth-code login as a suspending call: it awaits a login result and, when it succeeds,
 * hands the callback to manager.loginFlow to finish signing in.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.util.deferize

internal class LoginWithAuthCodeCoroutine(
        private val manager: LiveConnectAuthenticationManagerImpl,
        private val authCode: String,
        private val grantType: String,
        private val callback: (LiveConnectLoginResult?, Throwable?) -> Unit) {
    suspend operator fun invoke() {
        try {
            val result = deferize<LiveConnectLoginResult> { LiveConnectLoginResultCoroutine(this).invoke() }.await()
            // An unsuccessful result that raises no exception never reaches the callback.
            if (result.success) {
                manager.loginFlow(callback)
            }
        } catch (exception: Exception) {
            callback(LiveConnectLoginResult(false),
                    exception)
        }
    }
}
