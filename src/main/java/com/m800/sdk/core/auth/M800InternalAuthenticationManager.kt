/*
 * Declares operations for reading, refreshing and checking the expiry of an access token,
 * reporting denied access, revoking the token, and registering or unregistering authentication
 * handlers.
 */
package com.m800.sdk.core.auth

interface M800InternalAuthenticationManager {

    fun getAccessToken(): String?
    fun isExpiredAfterMillis(earlyMills: Long): Boolean
    fun refreshAccessToken(): String?

    fun accessNotAllow()
    fun accessNotAllowBeforeAuth()
    fun permissionDeny()

    fun revokeToken(reason: Int? = null)

    fun registerAuthenticationHandler(handler: M800AuthenticationHandler)
    fun unregisterAuthenticationHandler(handler: M800AuthenticationHandler)
}
