package com.m800.sdk.core.facade

/**
 * The state is passed as an Int code, not as the LiveConnectAuthenticationState type.
 */
interface AuthenticationStateListener {

    /**
     * Used to inform [LiveConnectAuthenticationState] has been changed.
     *
     */
    fun onStateChanged(state: Int)

    /**
     * Used to inform user is deny by api.
     */
    fun onApiPermissionDeny()

}
