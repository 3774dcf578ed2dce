/*
 * Receives authentication state changes and notices of denied API permission.
 */
package com.m800.sdk.core.auth

interface LiveConnectAuthenticationListener {
    fun onAuthentificationStateChanged(state: CinnoxAuthenticationState)
    fun onApiPermissionDeny()
}
