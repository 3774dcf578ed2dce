/*
 * Holds internal string constants used as keys and values for token, revoke, error, password, MFA,
 * time and result fields.
 */
package com.m800.sdk.core

internal class Keys {
    companion object {
        const val REVOKE = "revoke"
        const val REFRESH_TOKEN = "refresh_token"
        const val REVOKE_ANONYMOUS = "anonymous_revoke"
        /**
         * Built at compile time from ANONYMOUS, so it reads "anonymous_refresh_token"; the forward
         * reference works because both are const.
         */
        const val ANONYMOUS_REFRESH_TOKEN =
            ANONYMOUS + "_" + REFRESH_TOKEN
        const val ANONYMOUS = "anonymous"

        const val CODE = "code"
        const val MESSAGE = "message"
        const val CID = "cid"
        const val PASSWORD = "password"
        const val RESET_PASSWORD = "RESET_PASSWORD"
        const val MFA_CODE = "mfa_code"
        const val CREATED_TIME = "created"
        const val TYPE = "type"
        const val RESULT = "result"
    }
}
