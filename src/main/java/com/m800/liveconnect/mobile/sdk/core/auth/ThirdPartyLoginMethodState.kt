package com.m800.liveconnect.mobile.sdk.core.auth

/**
 * The states that an user's third party login method's status currently is.
 *
 * [LOGIN]: The identity can use the third-party info to login in.
 * [BIND]: The identity must bind the third-party info and local account info then login in.
 */
internal enum class ThirdPartyLoginMethodState(val value: String) {
    LOGIN("login"),
    BIND("bind");

    companion object {
        /**
         * Returns null for unknown strings; the match is exact and case-sensitive.
         */
        fun fromValue(value: String): ThirdPartyLoginMethodState? = ThirdPartyLoginMethodState.values().firstOrNull { it.value == value }
    }
}
