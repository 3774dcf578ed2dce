/*
 * Groups the request and response payloads of the authentication calls as nested classes under one
 * sealed class, each marked for the MSon converter. Request classes fix their own grant type at
 * construction, so a caller supplies only user values such as username, eid, tokens or codes. The
 * two password-bearing requests draw a four-digit challenge number from one shared secure
 * generator, hash each password with it and carry the number in a challenge map. Result classes
 * have mutable fields with null or zero defaults, and Result can also be passed through a Parcel.
 */
package com.m800.sdk.core.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonExcludeField
import com.m800.sdk.core.network.mson.MSonField
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

/**
 * One generator is shared by every request instance; SecureRandom is wrapped so Kotlin's ranged
 * nextInt can be used.
 */
private val challengeRandom = SecureRandom().asKotlinRandom()

internal sealed class AuthData {

    @MSonConverterData
    class LoginRequest(
        var username: String,
        password: String
    ) {

        /**
         * The grant for username and password login is private and set at construction, so a
         * caller cannot change it.
         */
        @MSonField(name = "grant_type")
        private val grantType: String = "password"

        // Challenge value mixed into the password hash; sent along in "challenge"
        @MSonExcludeField
        private val rand = challengeRandom.nextInt(1000, 10000)

        /**
         * Declared after rand so the hash sees the drawn value; declared above it, rand would
         * still read 0 during initialization. The raw password is only a constructor parameter and
         * is not kept as a field.
         */
        private val password : String = hashPassword(password, rand)

        /**
         * Carries rand unhashed; nextInt(1000, 10000) yields a value in 1000..9999, for example
         * 4821.
         */
        private val challenge: Map<String, Any> = mapOf(
            "type" to "mcpwv2",
            "rand" to rand
        )
    }

    @MSonConverterData
    class Login2FaRequest(
        var username: String,
        var mfa_otp: String,
        var mfa_code: String
    ) {

        @MSonField(name = "grant_type")
        private val grantType: String = "mfa_code"
    }

    // Unlike the other login requests, the caller chooses the grant type here.
    @MSonConverterData
    class LoginWithAuthCodeRequest(
        @MSonField(name = "auth_code")
        val authCode: String,
        @MSonField(name = "grant_type")
        val grantType: String
    )

    @MSonConverterData
    class Login2FaWithEIdRequest(
        @MSonField(name = "eid")
        var eId: String,
        var mfa_otp: String,
        var mfa_code: String
    ) {

        @MSonField(name = "grant_type")
        private val grantType: String = "mfa_code"
    }

    @MSonConverterData
    class BindEIdWindowsAdRequest(
        val authCode: String
    )

    @MSonConverterData
    class RefreshRequest(
        @MSonField(name = "eid")
        val eId: String,
        @MSonField(name = "refresh_token")
        private val refreshToken: String
    ) {

        @MSonField(name = "grant_type")
        private val grantType: String = "refresh_token"
    }

    @MSonConverterData
    class RefreshAnonymousRequest(
        @MSonField(name = "eid")
        val eId: String,
        @MSonField(name = "refresh_token")
        private val refreshToken: String? = null
    ) {

        /**
         * The grant is picked by whether a refresh token was given: RefreshAnonymousRequest("e1")
         * sends "anonymous", and RefreshAnonymousRequest("e1", "t") sends
         * "anonymous_refresh_token".
         */
        @MSonField(name = "grant_type")
        private val grantType: String =
            if (refreshToken == null) "anonymous" else "anonymous_refresh_token"
    }

    @MSonConverterData
    class LogoutRequest(
        @MSonField(name = "eid")
        val eId: String,
        @MSonField(name = "refresh_token")
        private val refreshToken: String
    ) {

        @MSonField(name = "grant_type")
        private val grantType: String = "revoke"
    }

    @MSonConverterData
    class LogoutAnonymousRequest(
        @MSonField(name = "eid")
        val eId: String,
        @MSonField(name = "refresh_token")
        private val refreshToken: String
    ) {

        @MSonField(name = "grant_type")
        private val grantType: String = "anonymous_revoke"
    }

    @MSonConverterData
    class ResetPasswordRequest(
        private val username: String
    )

    @MSonConverterData
    class ChangePasswordRequest(
        oldPassword: String,
        newPassword: String
    ) {

        // Same challenge value is used to hash both passwords
        @MSonExcludeField
        private val rand = challengeRandom.nextInt(1000, 10000)

        /**
         * The same ordering rule as in LoginRequest applies: rand must stay declared above these
         * two hashes.
         */
        private val oldPassword = hashPassword(oldPassword, rand)

        private val newPassword = hashPassword(newPassword, rand)

        private val challenge: Map<String, Any> = mapOf(
            "type" to "mcpwv2",
            "rand" to rand
        )
    }

    // Outcome of a login or refresh, holding the eid, the access and refresh tokens with their
    // lifetimes, the token type and an mfa_otp value; it can be written to and rebuilt from a
    // Parcel.
    @MSonConverterData
    class Result(): Parcelable {

        @MSonField(name = "eid")
        var eId: String? = null

        @MSonField(name = "access_token")
        var accessToken: String? = null

        @MSonField(name = "expires_in")
        var expiresIn: Long = 0

        @MSonField(name = "refresh_token")
        var refreshToken: String? = null

        @MSonField(name = "refresh_expires_in")
        var refreshExpiresIn: Long = 0

        @MSonField(name = "token_type")
        var tokenType: String? = null

        @MSonField(name = "mfa_otp")
        var mfaOtp: String? = null

        var suspended: Boolean? = null

        /**
         * Reads fields in exactly the order writeToParcel writes them, so changing one without the
         * other shifts every later field. suspended comes back true only for 1, so a null written
         * as 0 returns as false.
         */
        constructor(parcel: Parcel) : this() {
            eId = parcel.readString()
            accessToken = parcel.readString()
            expiresIn = parcel.readLong()
            refreshToken = parcel.readString()
            refreshExpiresIn = parcel.readLong()
            tokenType = parcel.readString()
            mfaOtp = parcel.readString()
            suspended = parcel.readInt() == 1
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eId)
            parcel.writeString(accessToken)
            parcel.writeLong(expiresIn)
            parcel.writeString(refreshToken)
            parcel.writeLong(refreshExpiresIn)
            parcel.writeString(tokenType)
            parcel.writeString(mfaOtp)
            parcel.writeInt(if (suspended == true) 1 else 0)
        }

        /**
         * Named CREATOR as the Parcelable contract requires, so a Parcel can rebuild Result
         * through createFromParcel.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): AuthData.Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<AuthData.Result?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class CreateAnonymousResult {
        @MSonField(name = "eid")
        var eId: String? = null
    }

    @MSonConverterData
    class PasswordExpiredAtResult {
        @MSonField(name = "expireAt")
        var expireAt: Long = 0
    }
    @MSonConverterData
    class SendActivateEmailRequest(
        @MSonField(name = "eid")
        val eId: String
    )
    @MSonConverterData
    class SendOwnerChangeEmailRequest(
        @MSonField(name = "email")
        val newEmail: String,
        val name: AuthData.SendOwnerChangeEmailName
    )
    @MSonConverterData
    class SendOwnerChangeEmailName(
        val firstName: String,
        val lastName: String,
        val aliasName: String
    )

    @MSonConverterData
    class SendEmailInfoRequest(
        val email: String
    )
    @MSonConverterData
    class SendOwnerChangeEmailResult(
        @MSonField(name = "eid")
        var eId: String? = null
    )
    @MSonConverterData
    class EmailInfoSignUpResult(
        var isSubscribed: Boolean? = null,
        var isMcUser: Boolean? = null
    )
}
