/*
 * Retrofit declarations for the authentication and account endpoints. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it. The login, two-factor,
 * auth-code, anonymous and refresh sign-ins all POST to the same token path and differ only in
 * request body type. Both logout variants PUT to that same path. Results arrive wrapped in
 * ApiResponse, with Unit where only success matters.
 */
package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.service.data.AuthData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AuthService {

    /**
     * Adds the header X-NoToken: 1 to this request. Every method with this annotation carries the
     * same header, and the other methods go without it.
     */
    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v1/service/{service}/users/token")
    fun login(@Path("service") service: String, @Body request: AuthData.LoginRequest): Call<ApiResponse<AuthData.Result>>

    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v1/service/{service}/users/token")
    fun login2FaWithEId(@Path("service") service: String, @Body request: AuthData.Login2FaWithEIdRequest): Call<ApiResponse<AuthData.Result>>

    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v1/service/{service}/users/token")
    fun login2Fa(@Path("service") service: String, @Body request: AuthData.Login2FaRequest): Call<ApiResponse<AuthData.Result>>

    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v1/service/{service}/users/token")
    fun loginByAuthCode(@Path("service") service: String, @Body request: AuthData.LoginWithAuthCodeRequest): Call<ApiResponse<AuthData.Result>>

    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v1/service/{service}/users/token")
    fun loginOrRefreshAnonymousToken(@Path("service") service: String, @Body request: AuthData.RefreshAnonymousRequest): Call<ApiResponse<AuthData.Result>>


    /**
     * Reuses the token path with PUT. This method and logoutAnonymous differ only in body type,
     * and neither carries X-NoToken.
     */
    @PUT("/auth/v1/service/{service}/users/token")
    fun logout(@Path("service") service: String, @Body request: AuthData.LogoutRequest): Call<ApiResponse<Unit>>

    @PUT("/auth/v1/service/{service}/users/token")
    fun logoutAnonymous(@Path("service") service: String, @Body request: AuthData.LogoutAnonymousRequest): Call<ApiResponse<Unit>>

    @PUT("/account/v1/user-change-pwd")
    fun changePassword(@Body request: AuthData.ChangePasswordRequest): Call<ApiResponse<Unit>>

    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v1/service/{service}/users/token")
    fun refreshToken(@Path("service") service: String, @Body request: AuthData.RefreshRequest): Call<ApiResponse<AuthData.Result>>

    @GET("/account/v1/user-pwd-expire-time")
    fun getPasswordExpireTime(): Call<ApiResponse<AuthData.PasswordExpiredAtResult>>

    /**
     * redirectUri is sent as the redirect_uri query parameter, which Retrofit URL-encodes.
     */
    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v2/service/{service}/send-resetpwd-email")
    fun resetPassword(@Path("service") service: String, @Query("redirect_uri") redirectUri: String, @Body request: AuthData.ResetPasswordRequest): Call<ApiResponse<Unit>>

    @GET("/auth/v1/service/{service}/exists")
    fun isServiceExists(@Path("service") service: String): Call<ApiResponse<Boolean>>

    @Headers(NO_NEED_TO_PUT_TOKEN)
    @POST("/auth/v2/service/{service}/users/anonymous/onestep")
    fun createAnonymousAccount(@Path("service") service: String): Call<ApiResponse<AuthData.Result>>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * slash-prefixed paths above resolve from the host root.
     */
    @POST("account/v1/eid/{eid}/windows-ad/activation")
    fun bindEIdWindowsAd(@Path("eid") eId: String, @Body request: AuthData.BindEIdWindowsAdRequest): Call<ApiResponse<Boolean>>

    @DELETE("account/v1/eid/{eid}/windows-ad/activation")
    fun unbindEIdWindowsAd(@Path("eid") eId: String): Call<ApiResponse<Boolean>>

}
private const val NO_NEED_TO_PUT_TOKEN = "X-NoToken: 1"
