/*
 * Wraps one authentication state as a function that forwards it to whichever listener it is
 * applied to.
 */
package com.m800.sdk.core.auth

internal class InternalCurrentUserListenerAction(
    private val state: CinnoxAuthenticationState
) : (M800AuthenticationListener) -> Unit {

    override fun invoke(listener: M800AuthenticationListener) {
        listener.onAuthenticationStateChanged(state)
    }
}
