/*
 * Listener action that calls onPermissionDeny on the authentication listener it is given.
 */
package com.m800.sdk.core.auth

internal object PermissionDenyNotifier : Function1<M800AuthenticationListener, Unit> {

    override fun invoke(listener: M800AuthenticationListener) {
        listener.onPermissionDeny()
    }

}
