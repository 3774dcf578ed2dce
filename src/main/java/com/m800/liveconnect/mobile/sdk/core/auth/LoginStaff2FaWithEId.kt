/*
 * Runs the staff MFA login through the facade, waits for it, then hands the callback to loginFlow.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.util.deferize

internal suspend fun LiveConnectAuthenticationManagerImpl.loginStaff2FaWithEId(
    eId: String,
    mfaOtp: String,
    mfaCode: String,
    callback: (LiveConnectLoginResult?, Throwable?) -> Unit
) = try {
    deferize {
        authenticationManagerFacade.loginStaff2FaWithEId(eId, mfaOtp, mfaCode, it)
    }.await()
    loginFlow(callback)
} catch (e: Exception) {
    // Exceptions thrown while waiting or by loginFlow end here as an unsuccessful result.
    callback(LiveConnectLoginResult(false), e)
}
