/*
 * Requests a licence from the authentication manager and falls back to the login-service screen
 * when that request fails.
 */
package com.m800.liveconnect.mobile.agent.ui

import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.agent.ui.login.LoginServiceFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logI
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import kotlinx.coroutines.launch

internal fun MainActivity.checkLoginLicence(authManager: LiveConnectAuthenticationManager?) {
    lifecycleScope.launch {
        // With a null manager, nothing is requested and the screen stays as it is.
        authManager?.requestLicense { _, e ->
            lifecycleScope.launch {
                // The check is relaunched in lifecycleScope so the fragment change runs on its
                // main dispatcher, and a successful result is ignored.
                if (e != null) {
                    getLogger().logI(e, "requestLicense failed: $e")
                    launchFragment(LoginServiceFragment())
                }
            }
        }
    }
}
