package com.m800.liveconnect.mobile.sdk.core.auth

/**
 * Authentication state listener callback from [com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationManager].
 * This class notifies client app about
 * the authentication status change events.
 *
 * @see      com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationManager
 */
interface LiveConnectAuthenticationListener {

    /**
     * Called when authentication state has changed
     * after calling [LiveConnectAuthenticationManager.loginStaff],
     * [LiveConnectAuthenticationManager.loginVisitor]
     * etc
     * @see [LiveConnectAuthenticationState]
     *
     * @param state New state has changed to
     */
    fun onAuthentificationStateChanged(state: LiveConnectAuthenticationState)

    /**
     *
     * Called when a network api call is denied permission.
     *
     */
    fun onApiPermissionDeny()
}
