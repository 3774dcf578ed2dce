/*
 * Runs the handler to fill an auth result, then reports the outcome through exactly one callback
 * call. A need-MFA error yields a failed CinnoxLoginResult with the OTP data and eId, while other
 * API errors clear the cache. On success the tokens, suspension flag and user are stored, and a
 * false handler result continues into loginFlow.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.ERROR_CODE_NEED_MFA
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.AuthData

internal suspend fun M800AuthenticationManagerImpl.fetchToken(
    handler: suspend (M800AuthenticationResult) -> Boolean,
    callback: (CinnoxLoginResult?, Throwable?) -> Unit
) {

    val authData = M800AuthenticationResultImpl()
    var r = true

    // Only M800ApiErrorException is caught; any other exception from the handler propagates to the
    // caller.
    try {
        r = handler.invoke(authData)
    } catch (e: M800ApiErrorException) {

        // 1060059: the server asks for a second login factor
        if (e.code == ERROR_CODE_NEED_MFA && r) {

            // The MFA details sit in the exception's bundle under "acceptableResult", and any
            // missing step leaves mfaOtp and eId null.
            val needMfa = e.acceptableResult?.getParcelable<AuthData.Result>("acceptableResult")
            val mfaOtp = needMfa?.mfaOtp
            val eId = needMfa?.eId

            callback(
                CinnoxLoginResult(false, mfaOtp, eId),
                M800ApiErrorException(M800Error.LOGIN_NEED_MFA)
            )

        } else {
            clearCache(m800Context.preference)

            callback(null, e)
        }

        return

    }

    // Both tokens are required; without either, nothing is stored.
    if (authData.accessToken == null || authData.refreshToken == null) {
        callback(
            null,
            M800ApiErrorException(
                M800Error.NETWORK_ERROR,
                "fetchToken failed. No eid or token"
            )
        )
        return
    }

    accessToken = authData.accessToken
    refreshToken = authData.refreshToken

    logger.i("Auth", " fetchToken suspended = ${authData.isSuspended}")

    isServiceSuspended = authData.isSuspended

    // The current user changes only when the result carries an eId.
    authData.eId?.let {
        val cinnoxUserType =
            if (r) CinnoxUserType.ANONYMOUS
            else CinnoxUserType.NAME_USER

        internalCurrentUser = CinnoxUser(it, cinnoxUserType)
    }

    insertOrUpdateToken(authData, r)
    saveCache(m800Context.preference)

    // The named-user path hands the callback to loginFlow, so success is reported here only for
    // anonymous users.
    if (!r) {
        loginFlow(callback)
        return
    }

    callback(CinnoxLoginResult(true), null)
}
