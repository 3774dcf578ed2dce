/*
 * Logs out through the core authentication manager, releases the push manager when logout reports
 * no error, and completes the deferred in every case.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal suspend inline fun requestLicenseAndComplete(manager: LiveConnectAuthenticationManagerImpl, deferred: CompletableDeferred<Unit>) {
    val m800Authen = manager.m800Core.m800AuthenticationManager
    // The cast throws ClassCastException if the core manager is not a CinnoxAuthenticationManager.
    val cinnoxAuthen = m800Authen as CinnoxAuthenticationManager
    cinnoxAuthen.logout(callback = object : (Boolean?, Throwable?) -> Unit {
        override fun invoke(success: Boolean?, throwable: Throwable?) {
            if (throwable == null){
                val pushManager = manager.m800Core.pushManager
                pushManager?.let {
                    pushManager.release()
                }
            }

            // This also runs after a failed logout, so an error does not leave awaiting callers
            // suspended.
            deferred.complete(Unit)
        }

    })
}
