/*
 * Implements each authentication step of M800AuthenticationHandler by calling the matching
 * AuthService endpoint for the provisioned service id. It then turns the reply into an
 * M800AuthenticationResult. Every method follows one path: build a request from its arguments, get
 * AuthService from the core SDK, and enqueue the call with a per-method callback class. That
 * callback is given a CompletableDeferred, and the method suspends on await until the deferred
 * completes. When no AuthService is available, the deferred is failed with INVALID_DATA, so await
 * throws instead of waiting. Login and refresh methods stamp both token expiry dates from one
 * current time and copy eId, tokens and the suspended flag into the result, while the logout
 * methods return once the call completes.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.AuthService
import com.m800.sdk.core.internal.network.service.data.AuthData
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import java.util.Date

/**
 * Keeps only two references: the context that supplies the provisioned serviceId, and the core SDK
 * that supplies AuthService through getAuthService.
 */
internal class M800DefaultAuthenticationHandler(
    private val m800Context: M800Context,
    private val coreSdk: M800Base
) : M800AuthenticationHandler {

    @Suppress("DeferredResultUnused")
    override suspend fun onLoginAnonymous(
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // The serviceId is read once, before anything is enqueued, so the call uses the provision
        // value current when the method is entered.
        val serviceId = m800Context.provision.serviceId
        // Inside deferize, it is the CompletableDeferred that await() waits on, and it is handed
        // to the callback. The let returns Unit after enqueue, so the elvis branch runs only when
        // getAuthService() returns null. That branch fails the deferred, so await() throws
        // M800ApiErrorException instead of suspending forever.
        val result = deferize<AuthData.Result> { it: CompletableDeferred<AuthData.Result> ->
            getAuthService()?.let { authService ->
                authService.createAnonymousAccount(
                    serviceId
                ).enqueue(M800DefaultAuthenticationHandlerOnLoginAnonymousCallback(it, m800Context))
            }
            ?: it.completeExceptionally(
                M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "Can not find service for csd"
                )
            )
        }.await()

        // A missing eId aborts with INVALID_EID before any setter runs, so authenticationResult
        // stays untouched. accessToken and refreshToken are instead asserted with !!, which throws
        // NullPointerException after the eId has already been set.
        val eId = result.eId
            ?: throw M800ApiErrorException(M800Error.INVALID_EID, "No EID")
        // One timestamp serves both expiries, so they share the same base. expiresIn and
        // refreshExpiresIn are treated as seconds: expiresIn = 3600 gives now + 3,600,000 ms, one
        // hour later. The 1000L literal makes the product a Long, so a large seconds value held in
        // an Int cannot wrap.
        val now = Date()
        authenticationResult.setEId(eId)
        authenticationResult.setAccessToken(
            result.accessToken!!,
            Date(now.time + result.expiresIn * 1000L)
        )
        authenticationResult.setRefreshToken(
            result.refreshToken!!,
            Date(now.time + result.refreshExpiresIn * 1000L)
        )
        // The suspended flag is copied as returned, and this handler takes no action on it.
        authenticationResult.setIsSuspended(result.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLoginVisitor(
        visitorEid: String,
        verificationCode: String,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // Same flow as onLoginAnonymous, but the visitor eId and verification code are sent, and a
        // null service fails the deferred with INVALID_DATA.
        val serviceId = m800Context.provision.serviceId
        val result = deferize<AuthData.Result> { it: CompletableDeferred<AuthData.Result> ->
            getAuthService()?.let { authService ->
                authService
                    .loginVisitor(
                        serviceId, AuthData.LoginVisitorRequest(
                            visitorEid,
                            verificationCode
                        )
                    )
                    .enqueue(
                        M800DefaultAuthenticationHandlerOnLoginVisitorCallback(
                            it,
                            m800Context
                        )
                    )
            }
            ?: it.completeExceptionally(
                M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "Can not find service for csd"
                )
            )
        }.await()

        // As in the anonymous path, a null eId throws INVALID_EID before the result is written.
        val eId = result.eId
            ?: throw M800ApiErrorException(M800Error.INVALID_EID, "No EID")
        // Expiries are offsets from this one instant. For example, refreshExpiresIn = 86400 puts
        // the refresh expiry 86,400,000 ms, one day, after now.
        val now = Date()
        authenticationResult.setEId(eId)
        authenticationResult.setAccessToken(
            result.accessToken!!,
            Date(now.time + result.expiresIn * 1000L)
        )
        authenticationResult.setRefreshToken(
            result.refreshToken!!,
            Date(now.time + result.refreshExpiresIn * 1000L)
        )
        authenticationResult.setIsSuspended(result.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLogin(
        name: String,
        password: String,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // The request wraps the raw name and password with no checks here, so empty strings are
        // sent unchanged.
        val loginReq = AuthData.LoginRequest(name, password)
        val result =
            deferize<AuthData.Result> {
                // The safe-call chain falls to the elvis only when getAuthService() returns null,
                // and the deferred is then failed so the await below throws.
                getAuthService()?.login(
                    m800Context.provision.serviceId,
                    loginReq
                )?.enqueue(M800DefaultAuthenticationHandlerOnLoginCallback(it, m800Context))
                    ?: it.completeExceptionally(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )
                    )
            }.await()

        // Unlike the anonymous and visitor paths, eId is asserted with !!, so a reply without an
        // eId throws NullPointerException rather than M800ApiErrorException. Both expiry dates are
        // computed before any setter runs.
        val now = Date()
        val tokenExpires = Date(now.time + result.expiresIn * 1000L)
        val refreshExpires = Date(now.time + result.refreshExpiresIn * 1000L)
        authenticationResult.setEId(result.eId!!)
        authenticationResult.setAccessToken(result.accessToken!!, tokenExpires)
        authenticationResult.setRefreshToken(result.refreshToken!!, refreshExpires)
        authenticationResult.setIsSuspended(result.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLogin2Fa(
        name: String,
        mfaOtp: String,
        mfaCode: String,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // The 2FA request carries the name together with the OTP and the MFA code. A missing
        // service, or any failure the callback reports, reaches the caller through await.
        val login2FaReq = AuthData.Login2FaRequest(name, mfaOtp, mfaCode)
        val result =
            deferize<AuthData.Result> {
                getAuthService()?.login2Fa(
                    m800Context.provision.serviceId,
                    login2FaReq
                )?.enqueue(M800DefaultAuthenticationHandlerOnLogin2FaCallback(it, m800Context))
                    ?: it.completeExceptionally(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )
                    )
            }.await()

        // Same conversion as onLogin: seconds become milliseconds, added to one shared now.
        val now = Date()
        val tokenExpires = Date(now.time + result.expiresIn * 1000L)
        val refreshExpires = Date(now.time + result.refreshExpiresIn * 1000L)
        authenticationResult.setEId(result.eId!!)
        authenticationResult.setAccessToken(result.accessToken!!, tokenExpires)
        authenticationResult.setRefreshToken(result.refreshToken!!, refreshExpires)
        authenticationResult.setIsSuspended(result.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLoginOAuth(
        source: String,
        accessToken: String,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // The OAuth source and the provider access token are nested in a LoginOAuth inside the
        // request object.
        val loginReq = AuthData.LoginOAuthRequest(AuthData.LoginOAuth(source, accessToken))
        val result =
            deferize<AuthData.Result> {
                getAuthService()?.loginOAuth(
                    m800Context.provision.serviceId,
                    loginReq
                )?.enqueue(M800DefaultAuthenticationHandlerOnLoginOAuthCallback(it, m800Context))
                    ?: it.completeExceptionally(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )
                    )
            }.await()

        val now = Date()
        val tokenExpires = Date(now.time + result.expiresIn * 1000L)
        val refreshExpires = Date(now.time + result.refreshExpiresIn * 1000L)
        authenticationResult.setEId(result.eId!!)
        authenticationResult.setAccessToken(result.accessToken!!, tokenExpires)
        authenticationResult.setRefreshToken(result.refreshToken!!, refreshExpires)
        authenticationResult.setIsSuspended(result.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLogout(
        data: M800AuthenticationData,
        defaultHandler: M800AuthenticationHandler
    ) {
        // Logout sends the stored eId and refresh token. The deferred is Unit, so await only
        // suspends until the callback completes it and rethrows any exception it was completed
        // with.
        val logoutReq = AuthData.LogoutRequest(data.eId, data.refreshToken)
        deferize<Unit> {
            getAuthService()?.logout(
                m800Context.provision.serviceId,
                logoutReq
            )?.enqueue(M800DefaultAuthenticationHandlerOnLogoutCallback(it, m800Context))
                ?: it.completeExceptionally(
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"
                    )
                )
        }.await()
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLogoutAnonymous(
        data: M800AuthenticationData,
        defaultHandler: M800AuthenticationHandler
    ) {
        // Anonymous sessions log out through a separate endpoint with their own request type, but
        // the waiting and failure handling match onLogout.
        val logoutReq = AuthData.LogoutAnonymousRequest(data.eId, data.refreshToken)
        deferize<Unit> {
            getAuthService()?.logoutAnonymous(
                m800Context.provision.serviceId,
                logoutReq
            )?.enqueue(M800DefaultAuthenticationHandlerOnLogoutAnonymousCallback(it, m800Context))
                ?: it.completeExceptionally(
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"
                    )
                )
        }.await()
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onAnonymousRefreshToken(
        data: M800AuthenticationData,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // The anonymous refresh goes to loginOrRefreshAnonymousToken with the stored eId and
        // refresh token. The reply replaces every field in authenticationResult, including the
        // eId.
        val refreshToken = AuthData.RefreshAnonymousRequest(data.eId, data.refreshToken)
        val anonymousResult =
            deferize<AuthData.Result> {
                getAuthService()?.loginOrRefreshAnonymousToken(
                    m800Context.provision.serviceId,
                    refreshToken
                )?.enqueue(M800DefaultAuthenticationHandlerOnAnonymousRefreshTokenCallback(it, m800Context))
                    ?: it.completeExceptionally(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )
                    )
            }.await()

        val now = Date()
        val tokenExpires = Date(now.time + anonymousResult.expiresIn * 1000L)
        val refreshExpires = Date(now.time + anonymousResult.refreshExpiresIn * 1000L)
        authenticationResult.setEId(anonymousResult.eId!!)
        authenticationResult.setAccessToken(anonymousResult.accessToken!!, tokenExpires)
        authenticationResult.setRefreshToken(anonymousResult.refreshToken!!, refreshExpires)
        authenticationResult.setIsSuspended(anonymousResult.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onRefreshToken(
        data: M800AuthenticationData,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // A regular refresh posts the eId and refresh token and, like the login paths, rewrites
        // the eId, both tokens with fresh expiries, and the suspended flag.
        val refreshToken = AuthData.RefreshRequest(data.eId, data.refreshToken)
        val result =
            deferize<AuthData.Result> {
                getAuthService()?.refreshToken(
                    m800Context.provision.serviceId,
                    refreshToken
                )?.enqueue(M800DefaultAuthenticationHandlerOnRefreshTokenCallback(it, m800Context))
                    ?: it.completeExceptionally(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )
                    )
            }.await()

        val now = Date()
        val tokenExpires = Date(now.time + result.expiresIn * 1000L)
        val refreshExpires = Date(now.time + result.refreshExpiresIn * 1000L)
        authenticationResult.setEId(result.eId!!)
        authenticationResult.setAccessToken(result.accessToken!!, tokenExpires)
        authenticationResult.setRefreshToken(result.refreshToken!!, refreshExpires)
        authenticationResult.setIsSuspended(result.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLoginWithAuthCode(
        authCode: String,
        grantType: String,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // authCode and grantType are passed unchanged to loginByAuthCode.
        val loginWithAuthCodeReq = AuthData.LoginWithAuthCodeRequest(authCode, grantType)
        val result =
            deferize<AuthData.Result> {
                getAuthService()?.loginByAuthCode(
                    m800Context.provision.serviceId,
                    loginWithAuthCodeReq
                )?.enqueue(M800DefaultAuthenticationHandlerOnLoginWithAuthCodeCallback(it, m800Context))
                    ?: it.completeExceptionally(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )
                    )
            }.await()

        val now = Date()
        val tokenExpires = Date(now.time + result.expiresIn * 1000L)
        val refreshExpires = Date(now.time + result.refreshExpiresIn * 1000L)
        authenticationResult.setEId(result.eId!!)
        authenticationResult.setAccessToken(result.accessToken!!, tokenExpires)
        authenticationResult.setRefreshToken(result.refreshToken!!, refreshExpires)
        authenticationResult.setIsSuspended(result.suspended)
    }

    @Suppress("DeferredResultUnused")
    override suspend fun onLogin2FaWithEId(
        eId: String,
        mfaOtp: String,
        mfaCode: String,
        defaultHandler: M800AuthenticationHandler,
        authenticationResult: M800AuthenticationResult
    ) {
        // This 2FA variant identifies the user by eId rather than by name, with the same OTP and
        // MFA code fields.
        val login2FaReq = AuthData.Login2FaWithEIdRequest(eId, mfaOtp, mfaCode)
        val result =
            deferize<AuthData.Result> {
                getAuthService()?.login2FaWithEId(
                    m800Context.provision.serviceId,
                    login2FaReq
                )?.enqueue(M800DefaultAuthenticationHandlerOnLogin2FaWithEIdCallback(it, m800Context))
                    ?: it.completeExceptionally(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )
                    )
            }.await()

        // Reply fields are applied in the same order as in onLogin. A null accessToken or
        // refreshToken throws after the earlier setters have already run.
        val now = Date()
        val tokenExpires = Date(now.time + result.expiresIn * 1000L)
        val refreshExpires = Date(now.time + result.refreshExpiresIn * 1000L)
        authenticationResult.setEId(result.eId!!)
        authenticationResult.setAccessToken(result.accessToken!!, tokenExpires)
        authenticationResult.setRefreshToken(result.refreshToken!!, refreshExpires)
        authenticationResult.setIsSuspended(result.suspended)
    }

    /**
     * Resolves the service on every call rather than caching it, so each request gets whatever the
     * core returns at that moment. coreSdk must be an M800InternalCore or the cast throws
     * ClassCastException. A null return leads every caller to fail its deferred with INVALID_DATA.
     */
    private suspend fun getAuthService(): AuthService? =
        (coreSdk as M800InternalCore).getRetrofitService(AuthService::class.java)
}
