/*
 * Models token responses and the request bodies for login, anonymous login, refresh, logout and
 * password changes, each marked for MSon conversion. MSonField pairs camelCase properties with
 * snake_case names such as access_token. Each token request fixes its own grantType string, so a
 * caller picks the grant only by choosing the request class.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

sealed class AuthData {
    @MSonConverterData
    class Result {
        @MSonField(name = "access_token")
        var accessToken: String? = null

        @MSonField(name = "refresh_token")
        var refreshToken: String? = null

        /**
         * Both lifetimes here and below start at 0 instead of null, so a missing value reads the
         * same as zero.
         */
        @MSonField(name = "refresh_expires_in")
        var refreshExpiresIn: Long = 0

        @MSonField(name = "expires_in")
        var expiresIn: Long = 0

        @MSonField(name = "eid")
        var eId: String? = null

        @MSonField(name = "token_type")
        var tokenType: String? = null
    }

    @MSonConverterData
    class CreateAnonymousResult {
        @MSonField(name = "eid")
        var eId: String? = null
    }

    /**
     * Only username is public and mutable; password and grantType stay private.
     */
    @MSonConverterData
    class LoginRequest(var username: String, private val password: String) {
        private val grantType: String = "password"
    }

    @MSonConverterData
    class LoginAnonymousRequest(@MSonField(name = "eid") val eId: String) {
        private val grantType: String = "anonymous"
    }

    @MSonConverterData
    class RefreshRequest(@MSonField(name = "eid") val eId: String, private val refreshToken: String) {
        private val grantType: String = "refresh_token"
    }

    @MSonConverterData
    class RefreshAnonymousRequest(@MSonField(name = "eid") val eId: String, val refreshToken: String) {
        private val grantType: String = "anonymous_refresh_token"
    }

    @MSonConverterData
    class LogoutRequest(@MSonField(name = "eid") val eId: String, private val refreshToken: String) {
        private val grantType: String = "revoke"
    }

    @MSonConverterData
    class ResetPasswordRequest(private val username: String)

    @MSonConverterData
    class ChangePasswordRequest(private val oldPassword: String, private val newPassword: String)
}
