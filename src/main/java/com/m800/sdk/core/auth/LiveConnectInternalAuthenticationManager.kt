/*
 * Exposes token revocation as one call with no arguments and no result.
 */
package com.m800.sdk.core.auth

interface LiveConnectInternalAuthenticationManager {
    fun revokeToken()
}
