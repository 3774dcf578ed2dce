/*
 * Sends the request that unbinds the given user's eid and hands its outcome to a
 * CompletableDeferred. When no AuthService is available, the deferred fails at once with
 * INVALID_DATA. Otherwise the call is enqueued, so invoke returns before the request finishes.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import kotlinx.coroutines.CompletableDeferred

internal class UnbindEIdWindowsAdDeferred(
        private val authManager: M800AuthenticationManagerImpl,
        private val user: CinnoxUser
) {
    suspend operator fun invoke(deferred: CompletableDeferred<Unit>) {
        val service = authManager.getAuthService()

        if (service == null) {
            deferred.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        // Uses the user captured when this object was built, not a fresh read of the current user.
        val call = service.unbindEIdWindowsAd(user.eId)
        // The callback completes the deferred once the request finishes
        val callback = UnbindEIdWindowsAdCallback(deferred, authManager.m800Context)

        call.enqueue(callback)
    }
}
