package com.m800.sdk.core.auth

import java.util.Date

/**
 * Receives the result of an authentication.
 */
interface M800AuthenticationResult {
    /**
     * Used by authentication manager to notify that authentication is completed along with returned
     * EId.
     *
     * @param eid user eid
     */
    fun setEId(eid: String)

    /**
     * Used by authentication manager to notify that authentication is completed along with returned
     * access token.
     *
     * @param token auth access token
     * @param expiresIn date of expiration
     */
    fun setAccessToken(token: String, expiresIn: Date)

    /**
     * Used by authentication manager to notify that authentication is completed along with returned
     * refresh token.
     *
     * @param token auth refresh token
     * @param expiresIn date of expiration
     */
    fun setRefreshToken(token: String, expiresIn: Date)

    /**
     * Used by authentication manager to notify that authentication is completed along with user's
     * account status.
     *
     * @param suspended true if user account is suspended|false if user account is activated
     */
    fun setIsSuspended(suspended: Boolean?)
}
