/*
 * Logs a user out. Non-staff users go straight to the facade logout. Staff users first try the
 * server logout through the manager, then release push and log out locally with the given reason
 * and callback.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope

internal class LogoutCoroutine(
    val manager: LiveConnectAuthenticationManagerImpl,
    private val user: LiveConnectUserBase<*>,
    val service: LiveConnectApiService,
    private val reason: LiveConnectAuthenticationState,
    private val callback: (Boolean?, Throwable?) -> Unit
) {

    suspend fun run(scope: CoroutineScope) {
        if (user.type != LiveConnectUserType.STAFF) {
            manager.authenticationManagerFacade.logout(reason, callback)
            return
        }

        // Staff accounts try the server-side logout up to three times before logging out locally.
        var index = 0
        while (index < 3) {
            val deferred = deferize<Boolean> { manager.logoutResult(service, this) }
            // A true result stops retrying, and false uses up one attempt.
            if (deferred.await()) {
                break
            }
            index++
        }

        // Local logout runs even when all three attempts returned false.
        manager.liveConnectCore.pushManager?.release()
        manager.authenticationManagerFacade.logout(reason, callback)
    }
}
