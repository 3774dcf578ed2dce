/*
 * Holds request and result shapes for token authentication: password login, token refresh, revoke,
 * password reset and change, and anonymous login and refresh. Each grant request fixes its
 * grantType string inside the class, so callers pass only credentials, eid or refresh token. The
 * MSonField names differ from the property names, pairing accessToken with access_token, for
 * example.
 */
package com.m800.sdk.core.network.data

import androidx.annotation.Keep
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

/**
 * Never created or subclassed from outside because of the private constructor; it only groups the
 * nested classes.
 */
abstract class AuthData private constructor() {

    @Keep
    @MSonConverterData
    internal class LoginRequest(var username: String, private val password: String) {
        /**
         * grantType is a private constant field, not a constructor parameter, so no caller can
         * send a login with a different grant.
         */
        private val grantType: String = "password"
    }

    @Keep
    @MSonConverterData
    internal class RefreshRequest(@MSonField(name = "eid") val eId: String, private val refreshToken: String) {
        private val grantType: String = "refresh_token"
    }

    @Keep
    @MSonConverterData
    internal class LogoutRequest(@MSonField(name = "eid") val eId: String, private val refreshToken: String) {
        private val grantType: String = "revoke"
    }

    @Keep
    @MSonConverterData
    internal class ResetPasswordRequest(private val username: String)

    @Keep
    @MSonConverterData
    internal class ChangePasswordRequest(private val oldPassword: String, private val newPassword: String)

    @Keep
    @MSonConverterData
    internal class Result {
        @MSonField(name = "access_token")
        var accessToken: String? = null

        /**
         * Non-null Long, so a missing expiry leaves 0 rather than null.
         */
        @MSonField(name = "expires_in")
        var expiresIn: Long = 0

        @MSonField(name = "refresh_expires_in")
        var refreshExpiresIn: Long = 0

        @MSonField(name = "refresh_token")
        var refreshToken: String? = null

        @MSonField(name = "eid")
        var eId: String? = null

        @MSonField(name = "token_type")
        var tokenType: String? = null
    }

    @Keep
    @MSonConverterData
    internal class LoginAnonymousRequest(@MSonField(name = "eid") val eId: String) {
        private val grantType: String = "anonymous"
    }

    @Keep
    @MSonConverterData
    internal class RefreshAnonymousRequest(@MSonField(name = "eid") val eId: String, val refreshToken: String) {
        private val grantType: String = "anonymous_refresh_token"
    }

    @Keep
    @MSonConverterData
    internal class CreateAnonymousResult {
        /**
         * eid is the only field, null until assigned.
         */
        @MSonField(name = "eid")
        var eId: String? = null
    }

}
