/*
 * Declares the Retrofit endpoints for sign-in, token refresh, logout, anonymous and visitor
 * accounts, password handling, eId Windows AD binding, license requests and service lookup. Each
 * method only builds a Call, so nothing is sent until the caller executes or enqueues it, and each
 * JSON reply is decoded into an ApiResponse wrapper. Methods tagged with NO_NEED_TO_PUT_TOKEN
 * carry an extra X-NoToken: 1 header; the logout, verification, password-expiry, Windows AD,
 * license, service-exists and change-password calls do not.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.AuthData.BindEIdWindowsAdRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.ChangePasswordRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.Login2FaRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.Login2FaWithEIdRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.LoginOAuthRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.LoginRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.LoginVisitorRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.LoginWithAuthCodeRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.LogoutAnonymousRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.LogoutRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.PasswordExpiredAtResult
import com.m800.sdk.core.internal.network.service.data.AuthData.RefreshAnonymousRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.RefreshRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.ResetPasswordRequest
import com.m800.sdk.core.internal.network.service.data.AuthData.Result
import com.m800.sdk.core.internal.network.service.data.AuthData.VerificationCodeResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

private const val NO_NEED_TO_PUT_TOKEN = "X-NoToken: 1"

interface AuthService {

    /**
     * Seven methods POST to this same token path with the same header; only the request body type
     * tells them apart, so changing a body class changes what the server receives for that flow.
     */
    @POST("/auth/v1/service/{serviceId}/users/token")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun login(
        @Path("serviceId") service: String,
        @Body request: LoginRequest
    ): Call<ApiResponse<Result>>

    @POST("/auth/v1/service/{serviceId}/users/token")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun refreshToken(
        @Path("serviceId") service: String,
        @Body request: RefreshRequest
    ): Call<ApiResponse<Result>>

    @POST("/auth/v1/service/{serviceId}/users/token")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun login2FaWithEId(
        @Path("serviceId") service: String,
        @Body request: Login2FaWithEIdRequest
    ): Call<ApiResponse<Result>>

    @POST("/auth/v1/service/{serviceId}/users/token")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun login2Fa(
        @Path("serviceId") service: String,
        @Body request: Login2FaRequest
    ): Call<ApiResponse<Result>>

    @POST("/auth/v1/service/{serviceId}/users/token")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun loginOAuth(
        @Path("serviceId") service: String,
        @Body request: LoginOAuthRequest
    ): Call<ApiResponse<Result>>

    @POST("/auth/v1/service/{serviceId}/users/token")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun loginOrRefreshAnonymousToken(
        @Path("serviceId") service: String,
        @Body request: RefreshAnonymousRequest
    ): Call<ApiResponse<Result>>

    /**
     * Logout uses PUT on the token path rather than POST and sends no X-NoToken header, unlike the
     * sign-in calls that share the path.
     */
    @PUT("/auth/v1/service/{serviceId}/users/token")
    fun logout(
        @Path("serviceId") service: String,
        @Body request: LogoutRequest
    ): Call<ApiResponse<Unit>>

    @PUT("/auth/v1/service/{serviceId}/users/token")
    fun logoutAnonymous(
        @Path("serviceId") service: String,
        @Body request: LogoutAnonymousRequest
    ): Call<ApiResponse<Unit>>

    @GET("/auth/v1/service/{serviceId}/users/verification")
    fun getVerificationCode(
        @Path("serviceId") service: String
    ): Call<ApiResponse<VerificationCodeResult>>

    /**
     * Unlike the other endpoints here, this path takes no service id, so the request names no
     * service.
     */
    @GET("/account/v1/user-pwd-expire-time")
    fun getPasswordExpireTime(): Call<ApiResponse<PasswordExpiredAtResult>>

    /**
     * createAnonymousAccount and loginVisitor below POST to the same onestep path; this one sends
     * no body, while loginVisitor sends a LoginVisitorRequest.
     */
    @POST("/auth/v2/service/{serviceId}/users/anonymous/onestep")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun createAnonymousAccount(
        @Path("serviceId") service: String
    ): Call<ApiResponse<Result>>

    @POST("/account/v1/eid/{eid}/windows-ad/activation")
    fun bindEIdWindowsAd(
        @Path("eid") eid: String,
        @Body request: BindEIdWindowsAdRequest
    ): Call<ApiResponse<Boolean>>

    @DELETE("account/v1/eid/{eid}/windows-ad/activation")
    fun unbindEIdWindowsAd(
        @Path("eid") eid: String
    ): Call<ApiResponse<Boolean>>

    @POST("/auth/v2/service/{serviceId}/users/anonymous/onestep")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun loginVisitor(
        @Path("serviceId") service: String,
        @Body loginVisitor: LoginVisitorRequest
    ): Call<ApiResponse<Result>>

    @POST("/lc-ds/v1/services/{serviceId}/license")
    fun requestLicense(
        @Path("serviceId") serviceId: String
    ): Call<ApiResponse<Unit>>

    /**
     * Retrofit appends redirectUri as the URL-encoded redirect_uri query parameter, alongside the
     * JSON body.
     */
    @POST("/auth/v2/service/{serviceId}/send-resetpwd-email")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun resetPassword(
        @Path("serviceId") service: String,
        @Query("redirect_uri") redirectUri: String,
        @Body request: ResetPasswordRequest
    ): Call<ApiResponse<Unit>>

    @GET("/auth/v1/service/{serviceId}/exists")
    fun isServiceExists(
        @Path("serviceId") service: String
    ): Call<ApiResponse<Boolean>>

    /**
     * loginByAuthCode is the seventh call on the shared token path; only its
     * LoginWithAuthCodeRequest body sets it apart.
     */
    @POST("/auth/v1/service/{serviceId}/users/token")
    @Headers(NO_NEED_TO_PUT_TOKEN)
    fun loginByAuthCode(
        @Path("serviceId") service: String,
        @Body request: LoginWithAuthCodeRequest
    ): Call<ApiResponse<Result>>

    @PUT("/account/v1/user-change-pwd")
    fun changePassword(
        @Body request: ChangePasswordRequest
    ): Call<ApiResponse<Unit>>
}
