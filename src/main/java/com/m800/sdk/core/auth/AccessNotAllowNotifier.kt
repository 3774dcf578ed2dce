/*
 * Stateless callable object: invoking it pushes the AccessNotAllow state to the given listener.
 */
package com.m800.sdk.core.auth

internal object AccessNotAllowNotifier : (M800AuthenticationListener) -> Unit {
    override fun invoke(listener: M800AuthenticationListener) {
        listener.onAuthenticationStateChanged(
            CinnoxAuthenticationState.AccessNotAllow
        )
    }
}
