/*
 * Performs an HKMTR staff login through the core authentication manager and reports it as a
 * LiveConnectLoginResult. A failure is mapped to an M800Error, sent to the callback and also
 * completes the deferred; a success only completes the deferred.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException

import kotlinx.coroutines.CompletableDeferred

internal fun requestHkmtrStaffLogin(
    manager: LiveConnectAuthenticationManagerImpl,
    staffId: String,
    stationCode: String,
    displayName: String,
    callback: (LiveConnectLoginResult, Throwable?) -> Unit,
    deferred: CompletableDeferred<LiveConnectLoginResult>
) {
    manager.m800Core.m800AuthenticationManager.loginHkmtr(
        staffId,
        stationCode,
        displayName
    ) { m800LoginResult, throwable ->
        if (throwable != null) {
            // API errors keep their code when M800Error.fromCode recognises it; unknown codes and
            // non-API exceptions both become NETWORK_ERROR.
            val error = if (throwable is M800ApiErrorException) {
                M800Error.fromCode(throwable.error.code).let {
                    wrapApiErrorException(
                        error = it ?: M800Error.NETWORK_ERROR,
                        throwable = throwable
                    )
                }
            } else {
                wrapApiErrorException(M800Error.NETWORK_ERROR, throwable)
            }
            // A core result delivered with the error keeps its success flag and mfaOtp for the
            // caller; with no result, success is false.
            val result = LiveConnectLoginResult(
                m800LoginResult?.success ?: false, m800LoginResult?.mfaOtp
            )
            callback(result, error)
            deferred.complete(result)
        } else {
            deferred.complete(LiveConnectLoginResult(true))
        }
    }
}
