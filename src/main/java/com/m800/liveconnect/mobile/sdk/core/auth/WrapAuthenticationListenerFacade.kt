/*
 * Adapts a public authentication listener to the facade's listener interface, holding it weakly so
 * it can be garbage-collected; after that, events are dropped silently. Integer states are
 * converted with fromValue, so unknown values arrive as UNAUTHORISED.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.facade.AuthenticationStateListener
import java.lang.ref.WeakReference

/**
 * The facade of [LiveConnectAuthenticationListener].
 */
internal class WrapAuthenticationListenerFacade(listener: LiveConnectAuthenticationListener) : AuthenticationStateListener {
    val weakListener = WeakReference<LiveConnectAuthenticationListener>(listener)

    override fun onApiPermissionDeny() {
        weakListener.get()?.onApiPermissionDeny()
    }

    override fun onStateChanged(state: Int) {
        weakListener.get()?.onAuthentificationStateChanged(LiveConnectAuthenticationState.fromValue(state))
    }

}
