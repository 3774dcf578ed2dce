/*
 * Adapts a LiveConnectAuthenticationListener to M800AuthenticationListener, forwarding each of its
 * two events to the matching listener method.
 */
package com.m800.sdk.core.auth

import java.lang.ref.WeakReference

/**
 * A wrapper class to use WeakReference while delegating on GC
 **/
class WrapM800AuthenticationListener(
    listener: LiveConnectAuthenticationListener
) : M800AuthenticationListener {
    val weakListener = WeakReference(listener)

    override fun onAuthenticationStateChanged(state: CinnoxAuthenticationState) {
        // Once the listener has been garbage-collected, get() returns null and the event is
        // dropped.
        weakListener.get()?.onAuthentificationStateChanged(state)
    }

    override fun onPermissionDeny() {
        weakListener.get()?.onApiPermissionDeny()
    }
}
