/*
 * Runs the password reset for a name and reports the outcome through a boolean callback: true with
 * no error once the request completes, or false with the caught exception.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.network.service.data.AuthData
import com.m800.sdk.core.util.deferize

internal suspend fun runResetPassword(impl: M800AuthenticationManagerImpl,
                                      name: String,
                                      callback: Function2<Boolean, Throwable?, Unit>) {
    val resetReq = AuthData.ResetPasswordRequest(name)
    try {
        val deferred = deferize {
            resetPasswordWithService(impl, resetReq, it)
        }
        deferred.await()
        callback.invoke(true, null)
    } catch (e: Exception) {
        callback.invoke(false, e)
    }
}
