/*
 * Logs out through the authentication facade and then completes the deferred with Unit, whether
 * the logout succeeded or failed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import kotlinx.coroutines.CompletableDeferred

internal class LoginFlowStep(private val manager: LiveConnectAuthenticationManagerImpl) {

    fun execute(deferred: CompletableDeferred<Unit>) {
        manager.authenticationManagerFacade.logout { _, e ->
            if (e == null) {
                // The push manager is released only after a logout that reported no error.
                manager.m800Base.pushManager?.release()
            }

            deferred.complete(Unit)
        }
    }
}
