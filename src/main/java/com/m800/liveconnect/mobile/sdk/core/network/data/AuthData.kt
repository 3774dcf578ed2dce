/*
 * MSON models for the authentication endpoints: one token result, an anonymous-creation result and
 * the request bodies. Each token request class fixes its own private grantType, so a caller picks
 * the grant by picking the class and supplies only the eid, credentials or refresh token.
 * MSonField names map the snake_case JSON keys where they differ from the Kotlin names.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

internal abstract class AuthData private constructor() {

    @MSonConverterData
    class Result {
        @MSonField(name = "access_token")
        var accessToken: String? = null
        @MSonField(name = "eid")
        var eId: String? = null
        /**
         * Both expiry values default to 0 when the response leaves them out.
         */
        @MSonField(name = "expires_in")
        var expiresIn: Long = 0
        @MSonField(name = "refresh_expires_in")
        var refreshExpiresIn: Long = 0
        @MSonField(name = "refresh_token")
        var refreshToken: String? = null
        @MSonField(name = "token_type")
        var tokenType: String? = null
    }

    @MSonConverterData
    class CreateAnonymousResult {
        @MSonField(name = "eid")
        var eId: String? = null
    }

    @MSonConverterData
    class LoginAnonymousRequest(@field:MSonField(name = "eid") val eId: String) {
        private val grantType: String = "anonymous"
    }

    @MSonConverterData
    class LoginRequest(var username: String,
                       private val password: String
    ) {
        private val grantType: String = "password"
    }

    @MSonConverterData
    class RefreshRequest(@field:MSonField(name = "eid") val eId: String,
                         private val refreshToken: String) {
        private val grantType: String = "refresh_token"
    }

    @MSonConverterData
    class RefreshAnonymousRequest(@field:MSonField(name = "eid") val eId: String, val refreshToken: String) {
        private val grantType: String = "anonymous_refresh_token"
    }

    @MSonConverterData
    class LogoutRequest(@field:MSonField(name = "eid") val eId: String,
                        private val refreshToken: String) {
        private val grantType: String = "revoke"
    }

    @MSonConverterData
    class ResetPasswordRequest(private val username: String)

    @MSonConverterData
    class ChangePasswordRequest(private val oldPassword: String,
                                private val newPassword: String)
}
