/*
 * Keeps one process-wide LiveData of the authentication state, built on first request and seeded
 * from the SDK's authentication manager. The property and the getter return the same object, so
 * readers and posters all share one instance. The first call fixes the starting value and later
 * calls never query the manager again.
 */
package com.m800.liveconnect.mobile.agent.ui

import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager

object MainRepository {
    /**
     * Created on the first getAuthenticationState call and shared by every caller after that.
     */
    private lateinit var state: MutableLiveData<CinnoxAuthenticationState>

    /**
     * The LiveData of getAuthenticationState(), for the login pages, the logout helpers and the main
     * screen's authentication listener, which post to it.
     */
    @get:JvmName("authenticationStateLiveData")
    val authenticationState: MutableLiveData<CinnoxAuthenticationState> get() = getAuthenticationState()

    fun getAuthenticationState(): MutableLiveData<CinnoxAuthenticationState> {
        // The login check runs only on first access. Later changes reach observers only through
        // values that callers post.
        if (!this::state.isInitialized) {
            state = MutableLiveData()
            val authenticationManager: LiveConnectAuthenticationManager? =
                LiveConnectCore.getDefaultInstance()?.authenticationManager
            // Without an authentication manager no state is posted.
            if (authenticationManager != null) {
                val isUserLogIn = authenticationManager.isUserLogin()
                if (!isUserLogIn) {
                    logger.d("LC#" + MainRepository::class.java.simpleName, "User is NOT logged in")
                    // postValue delivers on the main thread later, so value read right after the
                    // first call may still be null.
                    state.postValue(CinnoxAuthenticationState.Unauthorised)
                } else {
                    logger.d("LC#" + MainRepository::class.java.simpleName, "User is logged in")
                    state.postValue(CinnoxAuthenticationState.Authorised)
                }
            }
        }
        return state
    }
}
