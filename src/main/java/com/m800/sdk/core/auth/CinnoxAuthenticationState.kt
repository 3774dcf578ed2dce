/*
 * Sealed set of authentication states, all singleton objects except AuthorisationRevoke, which
 * carries a mutable optional code.
 */
package com.m800.sdk.core.auth

sealed class CinnoxAuthenticationState {
    object Unauthorised : CinnoxAuthenticationState()
    /**
     * Each construction makes a separate instance, so match it with is rather than by identity.
     */
    class AuthorisationRevoke(var code: Int? = null): CinnoxAuthenticationState()
    object Authorised: CinnoxAuthenticationState()
    object AccessNotAllow : CinnoxAuthenticationState()
    object AccessNotAllowBeforeAuth : CinnoxAuthenticationState()
    object AuthorisationExpired : CinnoxAuthenticationState()
    object RoleChanged : CinnoxAuthenticationState()
    object ServiceSuspended : CinnoxAuthenticationState()
}
