/*
 * Maps integer authentication codes to states; fromValue falls back to UNAUTHORISED for any code
 * outside 0–5.
 */
package com.m800.sdk.core.auth

enum class LiveConnectAuthenticationState(val value: Int) {
    UNAUTHORISED (0),
    AUTHORISATION_REVOKE (1),
    AUTHORISED (2),
    ACCESS_NOT_ALLOW (3),
    ACCESS_NOT_ALLOW_BEFORE_AUTH (4),
    AUTHORISATION_EXPIRED (5);

    companion object {
        fun fromValue(value: Int): LiveConnectAuthenticationState {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            // Unmatched codes, such as 7 or -1, end up here.
            return UNAUTHORISED
        }
    }

}
