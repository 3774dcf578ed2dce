/*
 * Logs out through the facade and completes the deferred with Unit once logout finishes, releasing
 * push only when logout reported no error.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

class RequestLicenseDeferred(
    private val parent: RequestLicenseCoroutine,
) {
    fun run(deferred: CompletableDeferred<Unit>) {
        parent.manager.authenticationManagerFacade.logout { info, throwable ->
            if (throwable == null) {
                parent.manager.liveConnectCore.pushManager?.release()
            }
            deferred.complete(Unit)
        }
    }
}
