/*
 * Enqueues the password expiry request and lets PasswordExpireTimeCallback complete the deferred,
 * so this returns before the response arrives.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import kotlinx.coroutines.CompletableDeferred

internal suspend fun M800AuthenticationManagerImpl.requestPasswordExpireTime(
    deferred: CompletableDeferred<Long>
) {
    val service = getAuthService()

    // Without an auth service the deferred fails at once with INVALID_DATA, so an awaiting caller
    // does not hang.
    if (service == null) {
        deferred.completeExceptionally(
            M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
        )

        return
    }

    val passwordExpireTime = service.getPasswordExpireTime()
    passwordExpireTime.enqueue(PasswordExpireTimeCallback(deferred, m800Context))
}
