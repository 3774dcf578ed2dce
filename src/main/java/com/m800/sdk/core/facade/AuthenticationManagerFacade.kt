package com.m800.sdk.core.facade

import com.m800.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.sdk.core.auth.LiveConnectLoginResult

/**
 * Every callback here pairs a nullable result with a nullable error; treat a non-null error as
 * failure even when result is set.
 */
interface AuthenticationManagerFacade {

    /**
     * Try to login by using [name] and [password],
     * then notify [callback] with user data.
     *
     * [callback] might be called from non main thread.
     */
    fun login(name: String, password: String, callback: (result: LiveConnectLoginResult?, error: Throwable?) -> Unit)

    /**
     * Second step of a two-factor login keyed by eId instead of user name.
     */
    fun login2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Try to login by using server [authCode] and [grantType],
     * then notify [callback] with user data.
     *
     * [callback] might be called from non main thread.
     */
    fun loginWithAuthCode(authCode: String, grantType: String,
                          callback: (result: LiveConnectLoginResult?, error: Throwable?) -> Unit)

    /**
     * Anonymous user login.
     * [callback] might be called from non main thread.
     */
    fun loginAnonymous(callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Try to logout current user.
     *
     * [callback] might be called from non main thread.
     */
    fun logout(state: LiveConnectAuthenticationState = LiveConnectAuthenticationState.UNAUTHORISED,
               callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Register [listener] to receive callbacks.
     */
    fun registerListener(listener: AuthenticationStateListener)

    /**
     * Unregister the [listener] which was registered in `registerListener` function.
     */
    fun unregisterListener(listener: AuthenticationStateListener)

    /**
     * Renews the access token.
     */
    fun refreshToken(callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Method will revoke all access tokens and refresh tokens that have been issued
     * for the current tenant and the user.
     */
    fun revokeToken()

    /**
     * Returns the access token that can be used to indicate an authenticated user.
     */
    val accessToken: String?

    /**
     * Return a [UserFacade] presents the current user.
     *
     * If the SDK does not have login yet or has encountered an error,
     * it will return `null`.
     */
    val currentUser: UserFacade?

    /**
     * Return [isUserLogin] shows user have logined.
     *
     */
    val isUserLogin: Boolean

    /**
     * Return [isUserExpired] shows user have expired or not.
     *
     */
    val isUserExpired: Boolean

    /**
     * Notify SDK current user has change windows eId and access token will renew by new token.
     */
    fun bindEIdWindowsAd(authCode: String, callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Counterpart of bindEIdWindowsAd.
     */
    fun unbindEIdWindowsAd(callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Change user's password.
     */
    fun changePassword(oldPassword: String, newPassword: String, callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Reset user's password
     */
    fun resetPassword(name: String, callback: (isSuccess: Boolean?, error: Throwable?) -> Unit)

    /**
     * Get password expire time
     *
     * @param callback that returns millis-seconds availability
     */
    fun getPasswordExpireTime(callback: (availableTimeInMillis: Long?, error: Throwable?) -> kotlin.Unit)

    /**
     * Two-factor login keyed by name; compare login2FaWithEId, which takes an eId.
     */
    fun login2Fa(name: String, mfaOtp: String, mfaCode: String, callback: (isSuccess: kotlin.Boolean?, error: Throwable?) -> kotlin.Unit)
}
