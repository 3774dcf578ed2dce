/*
 * Defines the request and result models exchanged by the authentication network calls, each tagged
 * @MSonConverterData for the MSon converter, with field annotations steering naming and exclusion.
 * Most requests fix grant_type in a private field, so the caller chooses the flow by choosing the
 * class. Password-bearing requests draw a random number, pass it to hashPassword and also send it
 * inside a challenge map. Result can also be written to and read from a Parcel, with read and
 * write order kept in step.
 */
package com.m800.sdk.core.internal.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonExcludeField
import com.m800.sdk.core.internal.network.mson.MSonField
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

/**
 * Serves only as a namespace: none of the nested classes extend it, so a when over AuthData cannot
 * be exhaustive on them.
 */
sealed class AuthData {

    /**
     * region Login
     */

    @MSonConverterData
    class LoginRequest constructor(
        var username: String,
        password: String
    ) {
        /**
         * nextInt(1000, 10000) excludes the upper bound, so rand lies in 1000..9999; it is kept
         * out of the top-level fields and reaches the payload only through challenge.
         */
        @MSonExcludeField
        private val rand = SecureRandom().asKotlinRandom().nextInt(1000, 10000)

        /**
         * Property initializers run in declaration order, so rand must stay declared above this
         * line; if it were moved below, hashPassword would receive rand as 0.
         */
        private val password = password.hashPassword(rand)

        /**
         * Pairs the hashing marker with the same rand that hashed password, so both values must
         * come from this one instance.
         */
        private val challenge = mapOf(
            "type" to "mcpwv3", // indicate that the password is hashed
            "rand" to rand
        )

        @MSonField("grant_type")
        private val grantType = "password"
    }

    @MSonConverterData
    class Login2FaRequest constructor(
        var username: String,
        var mfa_otp: String,
        var mfa_code: String
    ) {
        @MSonField("grant_type")
        private val grantType = "mfa_code"
    }

    /**
     * Unlike the other login requests, grantType here is supplied by the caller rather than fixed.
     */
    @MSonConverterData
    class LoginWithAuthCodeRequest constructor(
        @MSonField("auth_code") val authCode: String,
        @MSonField("grant_type") val grantType: String
    )

    @MSonConverterData
    class Login2FaWithEIdRequest constructor(
        @MSonField("eid") var eId: String,
        var mfa_otp: String,
        var mfa_code: String
    ) {
        @MSonField("grant_type")
        private val grantType = "mfa_code"
    }

    @MSonConverterData
    class LoginOAuthRequest constructor(
        oauth: LoginOAuth
    ) {
        /**
         * Wraps the LoginOAuth as a single nested field, sent alongside the fixed oauth grant
         * type.
         */
        val oauth = oauth

        @MSonField("grant_type")
        private val grantType = "oauth"
    }

    @MSonConverterData
    class LoginOAuth constructor(
        val source: String,
        @MSonField("access_token") val accessToken: String
    )

    @MSonConverterData
    class LoginVisitorRequest constructor(
        @MSonField("visitorEID") var visitorEid: String,
        var verificationCode: String
    )

    @MSonConverterData
    class BindEIdWindowsAdRequest constructor(
        val authCode: String
    )

    /**
     * endregion
     */

    /**
     * region refresh and logout
     */

    @MSonConverterData
    class RefreshRequest constructor(
        @MSonField("eid") val eId: String,
        @MSonField("refresh_token") private val refreshToken: String
    ) {
        @MSonField("grant_type")
        private val grantType = "refresh_token"
    }

    @MSonConverterData
    class RefreshAnonymousRequest(
        @MSonField("eid") val eId: String,
        @MSonField("refresh_token") private val refreshToken: String? = null
    ) {
        /**
         * A missing token selects the first-time grant: RefreshAnonymousRequest("e1") sends
         * anonymous, while RefreshAnonymousRequest("e1", "t") sends anonymous_refresh_token.
         */
        @MSonField("grant_type")
        private val grantType = if (refreshToken == null) "anonymous" else "anonymous_refresh_token"
    }

    @MSonConverterData
    class LogoutRequest constructor(
        @MSonField("eid") val eId: String,
        @MSonField("refresh_token") private val refreshToken: String
    ) {
        @MSonField("grant_type")
        private val grantType = "revoke"
    }

    @MSonConverterData
    class LogoutAnonymousRequest(
        @MSonField("eid") val eId: String,
        @MSonField("refresh_token") private val refreshToken: String
    ) {
        @MSonField("grant_type")
        private val grantType = "anonymous_revoke"
    }

    /**
     * endregion
     */

    @MSonConverterData
    class ResetPasswordRequest constructor(
        private val username: String
    )

    @MSonConverterData
    class ChangePasswordRequest constructor(
        oldPassword: String,
        newPassword: String
    ) {
        /**
         * One rand serves both hashes, so the single challenge map covers oldPassword and
         * newPassword alike.
         */
        @MSonExcludeField
        private val rand = SecureRandom().asKotlinRandom().nextInt(1000, 10000)

        /**
         * Declared after rand for the same initialization-order reason as in LoginRequest.
         */
        private val oldPassword = oldPassword.hashPassword(rand)

        private val newPassword = newPassword.hashPassword(rand)

        private val challenge = mapOf(
            "type" to "mcpwv3", // indicate that the password is hashed
            "rand" to rand
        )
    }

    @MSonConverterData
    class CreateAnonymousResult {
        @MSonField("eid")
        var eId: String? = null
    }

    /**
     * Fields start as null or 0 and keep those values unless the converter or the Parcel
     * constructor sets them.
     */
    @MSonConverterData
    class Result() : Parcelable {
        @MSonField("eid")
        var eId: String? = null

        @MSonField("access_token")
        var accessToken: String? = null

        @MSonField("expires_in")
        var expiresIn: Long = 0

        @MSonField("refresh_token")
        var refreshToken: String? = null

        @MSonField("refresh_expires_in")
        var refreshExpiresIn: Long = 0

        @MSonField("token_type")
        var tokenType: String? = null
        
        @MSonField("mfa_otp")
        var mfaOtp: String? = null

        var suspended: Boolean? = null
        

        /**
         * Reads fields in exactly the order writeToParcel writes them; a new field must be added
         * at the same position in both methods.
         */
        constructor(parcel: Parcel) : this() {
            eId = parcel.readString()
            accessToken = parcel.readString()
            expiresIn = parcel.readLong()
            refreshToken = parcel.readString()
            refreshExpiresIn = parcel.readLong()
            tokenType = parcel.readString()
            mfaOtp = parcel.readString()
            // suspended travels as an int, so null and false both come back as false, and a copy
            // rebuilt from a Parcel never has suspended null.
            suspended = parcel.readInt() == 1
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

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static CREATOR field to rebuild Result from a Parcel, and naming the
         * companion CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class PasswordExpiredAtResult {
        @MSonField("expireAt")
        var expireAt: Long = 0
    }

    @MSonConverterData
    class SendActivateEmailRequest constructor(
        @MSonField("eid") val eId: String
    )

    @MSonConverterData
    class SendOwnerChangeEmailRequest constructor(
        @MSonField("email") val newEmail: String,
        val name: SendOwnerChangeEmailName
    )

    @MSonConverterData
    class SendOwnerChangeEmailName(
        val firstName: String,
        val lastName: String,
        val aliasName: String
    )

    @MSonConverterData
    class SendEmailInfoRequest constructor(
        val email: String
    )

    @MSonConverterData
    class SendOwnerChangeEmailResult constructor(
            @MSonField("eid") var eId: String? = null
    )

    /**
     * Both flags default to null, which stays distinct from an explicit false.
     */
    @MSonConverterData
    class EmailInfoSignUpResult constructor(
        var isSubscribed: Boolean? = null,
        var isMcUser: Boolean? = null
    )

    @MSonConverterData
    class VerificationCodeResult {
        var verificationCode: String? = null
    }
}
