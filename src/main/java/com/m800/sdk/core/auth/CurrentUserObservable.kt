/*
 * Watches the current user as an observable property; when it switches between null and non-null,
 * it publishes the resulting authentication state on the shared event bus, notifies listeners, and
 * records whether the client counts as logged out.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.common.eventbus.M800Event
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CurrentUserObservable(initialValue: CinnoxUser?, private val authManager: M800AuthenticationManagerImpl) : ObservableProperty<CinnoxUser?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CinnoxUser?, newValue: CinnoxUser?) {
        val oldUser = oldValue
        val newUser = newValue

        if (oldUser != newUser) {
            // Swapping one non-null user for another publishes nothing.
            if (oldUser == null || newUser == null) {
                val state = when {
                    newUser == null || authManager.isUserExpired() -> authManager.logoutReason
                    else -> CinnoxAuthenticationState.Authorised
                }
                authManager.sharedEventBus.publish(M800Event("com.m800.base.event.authentication.state.updated", state))
                authManager.notifyListeners(InternalCurrentUserListenerAction(state))
                authManager.isAlreadyLogoutByClient = state != CinnoxAuthenticationState.Authorised
                // Reset after use, so a later transition with no fresh reason reports
                // Unauthorised.
                authManager.logoutReason = CinnoxAuthenticationState.Unauthorised
            }
        }
    }

}
