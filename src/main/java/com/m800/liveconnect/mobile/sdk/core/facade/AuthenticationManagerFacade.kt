/*
 * Declares the authentication surface: listener registration, login state queries, several login
 * flows, token refresh and revocation, logout, password management, and binding or unbinding an
 * eId with Windows AD. Asynchronous operations report through a callback that takes a nullable
 * result and a nullable Throwable, while state queries return directly.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectLoginResult

interface AuthenticationManagerFacade {

    fun registerListener(listener: AuthenticationStateListener)

    fun unregisterListener(listener: AuthenticationStateListener)

    fun isUserLogin(): Boolean

    fun isUserExpired(): Boolean

    fun getCurrentUser(): UserFacade?

    fun getAccessToken(): String?

    fun loginAnonymous(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Password and auth-code logins yield a LiveConnectLoginResult, whereas the two-factor
     * variants below yield only a Boolean.
     */
    fun login(name: String, password: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    fun loginWithAuthCode(authCode: String, grantType: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    fun login2Fa(name: String, mfaOtp: String, mfaCode: String, callback: (Boolean?, Throwable?) -> Unit)

    fun login2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, callback: (Boolean?, Throwable?) -> Unit)

    fun refreshToken(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Without an explicit state, logout passes UNAUTHORISED; since callback is the last parameter,
     * callers can use trailing-lambda syntax.
     */
    fun logout(
        state: LiveConnectAuthenticationState = LiveConnectAuthenticationState.UNAUTHORISED,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun revokeToken()

    fun changePassword(oldPassword: String, newPassword: String, callback: (Boolean?, Throwable?) -> Unit)

    fun resetPassword(name: String, callback: (Boolean?, Throwable?) -> Unit)

    fun getPasswordExpireTime(callback: (Long?, Throwable?) -> Unit)

    fun bindEIdWindowsAd(authCode: String, callback: (Boolean?, Throwable?) -> Unit)

    fun unbindEIdWindowsAd(callback: (Boolean?, Throwable?) -> Unit)
}
