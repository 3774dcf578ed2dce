/*
 * Contract for checking login state, reading the current user, and logging in or out through
 * callbacks.
 */
package com.m800.sdk.core.auth

interface CinnoxAuthenticationManager {
    fun isUserLogin(): Boolean

    val currentUser: CinnoxUser?

    fun login(name: String, password: String, callback: (CinnoxLoginResult?, Throwable?) -> Unit)

    /**
     * The reason defaults to Unauthorised, and the callback receives a success flag and any error.
     */
    fun logout(reason: CinnoxAuthenticationState = CinnoxAuthenticationState.Unauthorised, callback: (Boolean, Throwable?) -> Unit)
}
