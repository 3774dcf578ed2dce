/*
 * Adapts an AuthenticationStateListener so it can be registered as an M800AuthenticationListener,
 * mapping each SDK callback to the matching facade method.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.auth.M800AuthenticationState
import com.m800.sdk.core.facade.AuthenticationStateListener

class WrapM800AuthenticationListener(val listener: AuthenticationStateListener) :
    M800AuthenticationListener {

    override fun onAuthenticationStateChanged(state: M800AuthenticationState) {
        // Passes state.value instead of the state object, so the facade listener never receives
        // the SDK's state type.
        listener.onStateChanged(state.value)
    }

    override fun onPermissionDeny() {
        listener.onApiPermissionDeny()
    }
}
