/*
 * Sends a password-reset request to the auth service for the provisioned service ID, with a
 * redirect URL built from the provisioned service name, and resolves the deferred through
 * ResetPasswordCallback.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.AuthData
import kotlinx.coroutines.CompletableDeferred

internal suspend fun resetPasswordWithService(impl: M800AuthenticationManagerImpl,
                                              resetReq: AuthData.ResetPasswordRequest,
                                              deferred: CompletableDeferred<Unit>) {
    val serviceId = impl.m800Context.provision.serviceId
    val continueUrl = "https://${impl.m800Context.provision.serviceName}/#/reset-password"
    val service = impl.getAuthService()

    // Without a service, the deferred fails with INVALID_DATA instead of being left pending.
    if (service == null) {
        deferred.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }

    service.resetPassword(service = serviceId,
            redirectUri = continueUrl, request = resetReq).enqueue(ResetPasswordCallback(deferred, impl.m800Context))
}
