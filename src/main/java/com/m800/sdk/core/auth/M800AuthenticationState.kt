/*
 * Authentication states keyed by fixed integer codes, decoded by fromValue.
 */
package com.m800.sdk.core.auth

enum class M800AuthenticationState(val value: Int) {
    UNAUTHORISED (0),
    AUTHORISATION_REVOKE (1),
    AUTHORISED (2),
    ACCESS_NOT_ALLOW (3),
    ACCESS_NOT_ALLOW_BEFORE_AUTH (4),
    AUTHORISATION_EXPIRED (5);

    companion object {
        fun fromValue(value: Int): M800AuthenticationState {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            // Any code with no matching entry, such as 9, yields UNAUTHORISED rather than null.
            return UNAUTHORISED
        }
    }
}
