/*
 * Completes the login flow's deferred after logout whatever the outcome; push resources are
 * released only when logout reports no error.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal class LoginFlowLogoutCallback(
    private val manager: M800AuthenticationManagerImpl,
    private val deferred: CompletableDeferred<Unit>
) : (Boolean, Throwable?) -> Unit {

    override fun invoke(isSuccessful: Boolean, e: Throwable?) {
        if (e == null) {
            manager.coreSdk.pushManager?.release()
        }

        deferred.complete(Unit)
    }
}
