/*
 * Runs the unbind request for one user and reports through callback. It reports true with no error
 * once the deferred completes, or false with the exception when the deferred fails or waiting on
 * it throws.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.util.deferize

internal class UnbindEIdWindowsAdScope(
        private val  callback: (Boolean, Throwable?) -> Unit,
        private val authManager: M800AuthenticationManagerImpl,
        private val user: CinnoxUser,
) {
    suspend operator fun invoke() {
        try {
            val unbindEIdWindowsAdDeferred = deferize<Unit> { UnbindEIdWindowsAdDeferred(authManager, user)(it) }

            unbindEIdWindowsAdDeferred.await()

            callback(true, null)
        } catch (e: Exception) {
            callback(false, e)
        }
    }

}
