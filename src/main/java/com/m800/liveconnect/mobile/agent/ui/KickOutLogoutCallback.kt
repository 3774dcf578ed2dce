/*
 * Logout callback that, once logout finishes, hands the stored authentication state to the
 * activity's kick-out flow.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.agent.utils.LogoutApiCallback
import com.m800.sdk.core.auth.CinnoxAuthenticationState

class KickOutLogoutCallback(
    private val activity: MainActivity,
    private val state: CinnoxAuthenticationState
) : LogoutApiCallback {
    override fun onLogoutFinish(success: Boolean?) {
        // The interface's default handling runs first, and kickOutFlow follows whether success is
        // true, false or null.
        super.onLogoutFinish(success)
        activity.kickOutFlow(state)
    }
}
