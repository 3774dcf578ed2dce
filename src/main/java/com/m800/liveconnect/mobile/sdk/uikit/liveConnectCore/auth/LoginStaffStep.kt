/*
 * Logs a staff member in through the authentication facade and waits for the answer as a deferred
 * built by deferize. On success it refreshes push tokens and continues with the manager's
 * loginFlow, passing on the same callback. Failures and thrown exceptions go to the caller's
 * callback instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CompletableDeferred

internal class LoginStaffStep(private val manager: LiveConnectAuthenticationManagerImpl,
                              private val email: String,
                              private val password: String,
                              private val callback: (LiveConnectLoginResult?, Throwable?) -> Unit) {

    /**
     * Shared with LoginResultCallback and set when a login result arrived together with an error
     * and was already sent to the callback.
     */
    private var resultReported = false

    suspend fun execute() {
        try{
            // The deferize block receives the deferred, which LoginResultCallback completes.
            val loginDeferred = deferize<LiveConnectLoginResult> {
                val loginResultCallback = LoginResultCallback(this)
                manager.authenticationManagerFacade.login(email, password, loginResultCallback)
            }
            val result = loginDeferred.await()
            // An unsuccessful login is reported to the callback, unless
            // LoginResultCallback already reported a result that came with an error.
            if (!result.success) {
                if (!resultReported) callback(result, null)
                return
            }
            manager.m800Base.pushManager?.updateTokens()
            manager.loginFlow(callback)

        } catch (error: Exception) {
            // Any exception, including a failure raised through the deferred, is reported as an
            // unsuccessful result carrying that error.
            callback(LiveConnectLoginResult(false), error)
        }
    }

    private inner class LoginResultCallback(private val deferred: CompletableDeferred<LiveConnectLoginResult>)
        : (LiveConnectLoginResult?, Throwable?) -> Unit {
        override fun invoke(loginResult: LiveConnectLoginResult?, error: Throwable?) {
            if (error == null) {
                // A missing result without an error becomes an unsuccessful result; otherwise the
                // success flag and mfaOtp are copied over.
                val result = LiveConnectLoginResult(loginResult != null && loginResult.success, loginResult?.mfaOtp)
                deferred.complete(result)
                return
            }

            // With no result to report, the error fails the deferred and reaches execute's catch
            // block.
            if (loginResult == null) {
                deferred.completeExceptionally(error)
                return
            }

            // A result that comes with an error is reported to the caller right away
            resultReported = true
            callback(loginResult, error)
            deferred.complete(loginResult)
        }
    }
}
