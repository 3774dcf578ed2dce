/*
 * Adapts an AuthenticationStateListener to M800AuthenticationListener. Each state change is passed
 * on as the state's value, and the permission-denied callback is routed to onApiPermissionDeny.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.AuthenticationStateListener
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.auth.M800AuthenticationState

class WrapM800AuthenticationListener(val listener: AuthenticationStateListener) : M800AuthenticationListener{

    override fun onAuthenticationStateChanged(state: M800AuthenticationState) {
        return listener.onStateChanged(state.value)
    }

    override fun onPermissionDeny() {
        return listener.onApiPermissionDeny()
    }
}
