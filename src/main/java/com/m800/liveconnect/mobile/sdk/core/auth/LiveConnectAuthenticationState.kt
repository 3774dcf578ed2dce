package com.m800.liveconnect.mobile.sdk.core.auth

typealias AuthenticationState = Int
/**
 * The states that an user's authentication status currently is.
 *
 * Authenticated states:
 *
 * [UNAUTHORISED]: A guest user, i.e. not a registered user.
 * [AUTHORISATION_REVOKE]: The user is revoked by cloud.
 * [AUTHORISED]: The identity is authorized, and licensed. It can connect to server to retrieve data.
 * [ACCESS_NOT_ALLOW]: The identity is identified and authorized, but not licensed.
 * [ACCESS_NOT_ALLOW_BEFORE_AUTH]: The identity is not identified and authorized, not licensed.
 * [AUTHORISATION_EXPIRED]: User token is expired.
 */
enum class LiveConnectAuthenticationState(val value: AuthenticationState) {
    /**
     * The numbers are matched against plain Int states from the facade, so they must not change.
     */
    UNAUTHORISED(0),
    AUTHORISATION_REVOKE(1),
    AUTHORISED(2),
    ACCESS_NOT_ALLOW(3),
    ACCESS_NOT_ALLOW_BEFORE_AUTH(4),
    AUTHORISATION_EXPIRED(5);

    companion object {
        fun fromValue(value: AuthenticationState): LiveConnectAuthenticationState {
            // Any unknown value falls back to UNAUTHORISED rather than throwing, so new server
            // states read as a guest user.
            return LiveConnectAuthenticationState.values().firstOrNull { it.value == value }
                    ?: LiveConnectAuthenticationState.UNAUTHORISED
        }
    }
}
