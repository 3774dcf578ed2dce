/*
 * Adapts an M800AuthenticationManager to the AuthenticationManagerFacade interface. Each call is
 * forwarded to the wrapped manager, and its results and errors are turned into LiveConnect types.
 * Most async methods pass a lambda to the manager that rewraps any non-null error as
 * NETWORK_ERROR. The two login methods that can return an MFA result instead map API error codes
 * through LiveConnectError.fromCode. Facade listeners are wrapped once each and kept in a list, so
 * the same wrapper object can later be unregistered from the manager.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectLoginResult
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.error.wrapApiErrorException
import com.m800.liveconnect.mobile.sdk.core.facade.AuthenticationManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.AuthenticationStateListener
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800AuthenticationState
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.auth.M800LoginResult
import com.m800.sdk.core.error.M800ApiErrorException
import java.util.concurrent.CopyOnWriteArrayList

class M800AuthenticationManagerFacade(private val authenticationManager: M800AuthenticationManager) : AuthenticationManagerFacade {
    /**
     * The result passes through unchanged, and any error becomes NETWORK_ERROR whatever its type,
     * so the callback may receive null for either argument.
     */
    override fun bindEIdWindowsAd(authCode: String, callback: (result: Boolean?, throwable: Throwable?) -> Unit) {
        authenticationManager.bindEIdWindowsAd(authCode) { result: Boolean?, error: Throwable? ->
            callback.invoke(result, error?.let { wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) })
        }
    }

    override fun changePassword(oldPassword: String, newPassword: String, callback: (result: Boolean?, throwable: Throwable?) -> Unit) {
        authenticationManager.changePassword(oldPassword, newPassword) { result, error ->
            callback.invoke(result, error?.let { wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) })
        }
    }

    override fun getAccessToken(): String? {
        // With as?, a manager that is not the internal type yields null here instead of throwing,
        // so this method then returns null.
        val manager = authenticationManager as? M800InternalAuthenticationManager
        return manager?.getAccessToken()
    }

    override fun getCurrentUser(): UserFacade? {
        // Builds a new M800UserFacade on every call, so two calls return different wrapper
        // objects; returns null when the manager has no current user.
        return authenticationManager.currentUser?.let {
            M800UserFacade(it)
        }
    }

    override fun getPasswordExpireTime(callback: (expireTime: Long?, throwable: Throwable?) -> Unit) {
        authenticationManager.getPasswordExpireTime { expireTime: Long?, error: Throwable? ->
            callback.invoke(expireTime, error?.let { wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) })
        }
    }

    override fun isUserExpired(): Boolean {
        return authenticationManager.isUserExpired
    }

    override fun isUserLogin(): Boolean {
        return authenticationManager.isUserLogin
    }

    /**
     * On error, the callback still gets a LiveConnectLoginResult carrying success (false when
     * result is null) and mfaOtp, the value that login2Fa takes as a parameter.
     */
    override fun login(name: String, password: String, callback: (loginResult: LiveConnectLoginResult?, throwable: Throwable?) -> Unit) {
        authenticationManager.login(name, password) { result, error ->
            if (error != null) {
                if (error is M800ApiErrorException) {
                    // For example, an M800ApiErrorException whose code has no LiveConnectError
                    // match falls back to NETWORK_ERROR.
                    val liveError = LiveConnectError.fromCode(error.error.code)
                        ?: LiveConnectError.NETWORK_ERROR

                    callback.invoke(
                        LiveConnectLoginResult(
                            result?.success ?: false,
                            result?.mfaOtp
                        ),
                        wrapApiErrorException(liveError, error)
                    )
                } else {
                    // Any error that is not an M800ApiErrorException is reported as NETWORK_ERROR.
                    callback.invoke(
                        LiveConnectLoginResult(
                            result?.success ?: false,
                            result?.mfaOtp
                        ),
                        wrapApiErrorException(LiveConnectError.NETWORK_ERROR, error)
                    )
                }
            } else {
                // Whenever error is null, success is reported as true and the contents of result,
                // including mfaOtp, are not passed on.
                callback.invoke(LiveConnectLoginResult(true), null)
            }
        }
    }

    /**
     * On error the callback gets null rather than false; otherwise it gets result?.success, which
     * is null when result is null.
     */
    override fun login2Fa(name: String, mfaOtp: String, mfaCode: String, callback: (success: Boolean?, throwable: Throwable?) -> Unit) {
        authenticationManager.login2Fa(name, mfaOtp, mfaCode) { result, error ->
            if (error != null) {
                callback.invoke(null, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, error))
            } else {
                callback.invoke(result?.success, null)
            }
        }
    }

    override fun login2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, callback: (success: Boolean?, throwable: Throwable?) -> Unit) {
        authenticationManager.login2FaWithEId(eId, mfaOtp, mfaCode) { result, error ->
            if (error != null) {
                callback.invoke(null, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, error))
            } else {
                callback.invoke(result?.success, null)
            }
        }
    }

    override fun loginAnonymous(callback: (success: Boolean?, throwable: Throwable?) -> Unit) {
        authenticationManager.loginAnonymous { result: M800LoginResult?, error: Throwable? ->
            callback.invoke(result?.success, error?.let { wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) })
        }
    }

    override fun loginWithAuthCode(authCode: String, grantType: String, callback: (loginResult: LiveConnectLoginResult?, throwable: Throwable?) -> Unit) {
        // Follows the same mapping as login, but also carries result?.eId, the value
        // login2FaWithEId takes.
        authenticationManager.loginWithAuthCode(authCode, grantType) { result, error ->
            if (error != null) {
                if (error is M800ApiErrorException) {
                    val liveError = LiveConnectError.fromCode(error.error.code)
                        ?: LiveConnectError.NETWORK_ERROR

                    callback.invoke(
                        LiveConnectLoginResult(
                            result?.success ?: false,
                            result?.mfaOtp,
                            result?.eId
                        ),
                        wrapApiErrorException(liveError, error)
                    )
                } else {
                    callback.invoke(
                        LiveConnectLoginResult(
                            result?.success ?: false,
                            result?.mfaOtp,
                            result?.eId
                        ),
                        wrapApiErrorException(LiveConnectError.NETWORK_ERROR, error)
                    )
                }
            } else {
                callback.invoke(LiveConnectLoginResult(true), null)
            }
        }
    }

    override fun logout(reason: LiveConnectAuthenticationState, callback: (success: Boolean?, throwable: Throwable?) -> Unit) {
        // Converts the LiveConnect state to the M800 state through reason.value and
        // M800AuthenticationState.fromValue.
        authenticationManager.logout(M800AuthenticationState.fromValue(reason.value)) { success, error ->
            callback.invoke(success, error?.let { wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) })
        }
    }

    override fun refreshToken(callback: (success: Boolean?, throwable: Throwable?) -> Unit) {
        // The callback is handed over directly, so errors reach the caller without the
        // wrapApiErrorException wrapping the other methods apply.
        authenticationManager.refreshToken(callback)
    }

    private val mappedListener = CopyOnWriteArrayList<WrapM800AuthenticationListener>()

    @Synchronized
    override fun registerListener(listener: AuthenticationStateListener) {
        // Listeners are matched with ==, so registering an equal listener again returns early and
        // the manager never holds two wrappers for it.
        val mapped = mappedListener.find {
            it.listener == listener
        }

        if (mapped != null) {
            return
        }

        // Wrap listener
        WrapM800AuthenticationListener(listener).apply {
            // The wrapper is recorded before being registered with the manager, so
            // unregisterListener can find it afterwards.
            mappedListener.add(this)

            // register listener
            authenticationManager.registerListener(this)
        }
    }

    override fun resetPassword(name: String, callback: (success: Boolean?, throwable: Throwable?) -> Unit) {
        authenticationManager.resetPassword(name) { result, error ->
            callback.invoke(result, error?.let { wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) })
        }
    }

    override fun revokeToken() {
        (authenticationManager as M800InternalAuthenticationManager).revokeToken()
    }

    override fun unbindEIdWindowsAd(callback: (result: Boolean?, throwable: Throwable?) -> Unit) {
        authenticationManager.unbindEIdWindowsAd { result: Boolean?, error: Throwable? ->
            callback.invoke(result, error?.let { wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) })
        }
    }

    @Synchronized
    override fun unregisterListener(listener: AuthenticationStateListener) {
        // The manager only knows the wrapper, so the wrapper created at registration is looked up
        // first; a listener that was never registered is ignored.
        val mapped = mappedListener.find {
            it.listener == listener
        }

        if (mapped != null) {
            // The wrapper is detached from the manager first, then dropped from the list so the
            // same listener can be registered again.
            authenticationManager.unregisterListener(mapped)
            mappedListener.remove(mapped)
        }
    }
}
