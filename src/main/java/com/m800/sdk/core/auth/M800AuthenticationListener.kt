/*
 * Receives permission-denied notices and authentication state changes, which arrive as
 * CinnoxAuthenticationState values.
 */
package com.m800.sdk.core.auth

interface M800AuthenticationListener {
    fun onPermissionDeny()
    fun onAuthenticationStateChanged(state: CinnoxAuthenticationState)
}
