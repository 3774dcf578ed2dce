/*
 * Adapts the facade's state listener to a public listener held only through a weak reference,
 * converting integer states with fromValue; once that listener is collected, events are silently
 * dropped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectAuthenticationListener
import com.m800.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.sdk.core.facade.AuthenticationStateListener
import java.lang.ref.WeakReference

class WrapAuthenticationListenerFacade(listener: LiveConnectAuthenticationListener) : AuthenticationStateListener {

    /**
     * The manager compares this referent to find duplicates and to prune collected wrappers.
     */
    val weakListener: WeakReference<LiveConnectAuthenticationListener> = WeakReference(listener)

    override fun onApiPermissionDeny() {
        weakListener.get()?.onApiPermissionDeny()
    }

    override fun onStateChanged(state: Int) {
        weakListener.get()?.onAuthentificationStateChanged(LiveConnectAuthenticationState.fromValue(state))
    }

}
