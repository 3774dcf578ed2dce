/*
 * Exposes token revocation to internal callers of the authentication manager.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

interface LiveConnectInternalAuthenticationManager {
    fun revokeToken()
}
