/*
 * String keys used inside the module for result fields, token and revoke operations, and password
 * or code submission.
 */
package com.m800.sdk.core.internal

internal class Keys {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
        const val TYPE = "type"
        const val RESULT = "result"
        const val CID = "cid"

        const val OAUTH = "oauth"
        const val ANONYMOUS = "anonymous"
        const val ANONYMOUS_REFRESH_TOKEN = "anonymous_refresh_token"

        const val REFRESH_TOKEN = "refresh_token"
        const val REVOKE_ANONYMOUS = "anonymous_revoke"
        const val REVOKE = "revoke"
        /**
         * Unlike the other values this one is upper case, and any comparison against it must use
         * the same case.
         */
        const val RESET_PASSWORD = "RESET_PASSWORD"
        const val PASSWORD = "password"
        const val MFA_CODE = "mfa_code"

        const val CREATED_TIME = "created"
    }
}
