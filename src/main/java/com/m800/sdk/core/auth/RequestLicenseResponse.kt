/*
 * Requests a license from the core authentication manager and completes the deferred with the
 * response, or exceptionally with the error.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

internal suspend inline fun requestLicenseResponse(manager: LiveConnectAuthenticationManagerImpl, deferred: CompletableDeferred<ApiResponse<Unit>>) {
    val m800Authen = manager.m800Core.m800AuthenticationManager

    m800Authen.requestLicense { response, e ->
        e?.let {
            deferred.completeExceptionally(e)
        } ?: run {
            // A null response arriving with no error throws a NullPointerException here.
            deferred.complete(response!!)
        }
    }
}
