/*
 * Stateless callable object: invoking it pushes the AccessNotAllowBeforeAuth state to the given
 * listener.
 */
package com.m800.sdk.core.auth

internal object AccessNotAllowBeforeAuthNotifier : (M800AuthenticationListener) -> Unit {
    override fun invoke(listener: M800AuthenticationListener) {
        listener.onAuthenticationStateChanged(
            CinnoxAuthenticationState.AccessNotAllowBeforeAuth
        )
    }
}
