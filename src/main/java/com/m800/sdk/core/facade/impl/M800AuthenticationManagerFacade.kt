/*
 * Adapts an M800AuthenticationManager to the AuthenticationManagerFacade interface by forwarding
 * each call and rewriting its callback. API errors are wrapped with wrapApiErrorException, usually
 * as NETWORK_ERROR, and login results are rebuilt as LiveConnectLoginResult. State listeners are
 * wrapped in WrapM800AuthenticationListener and kept in mappedListener, so the same wrapper can be
 * found later and unregistered from the manager. Registering and unregistering are synchronized on
 * the facade, so each lookup and its add or remove happen as one step.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800AuthenticationState
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.facade.AuthenticationManagerFacade
import com.m800.sdk.core.facade.AuthenticationStateListener
import java.util.concurrent.CopyOnWriteArrayList

internal class M800AuthenticationManagerFacade
  constructor(
    private val authenticationManager: M800AuthenticationManager,
  ) : AuthenticationManagerFacade {
  // Pairs each caller listener with the wrapper that was registered on the underlying manager.
  // Equal listeners share one entry, because registerListener skips any listener already present.
  private val mappedListener = CopyOnWriteArrayList<WrapM800AuthenticationListener>()

  override fun bindEIdWindowsAd(
    authCode: String,
    callback: (Boolean?, Throwable?) -> Unit,
  ) = authenticationManager.bindEIdWindowsAd(authCode) { result, apiError ->
    callback(
      result,
      apiError?.let{ wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) }
    )
  }

  override fun changePassword(
    oldPassword: String,
    newPassword: String,
    callback: (Boolean?, Throwable?) -> Unit,
  ) = authenticationManager.changePassword(
      oldPassword,
      newPassword
    ) { result, apiError ->
      callback(
        result,
        apiError?.let{ wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) }
      )
    }

  // Safe cast: returns null instead of a token when the manager is not an
  // M800InternalAuthenticationManager.
  override fun getAccessToken() =
      (authenticationManager as? M800InternalAuthenticationManager)?.accessToken

  override fun getCurrentUser() =
      authenticationManager.currentUser?.let { M800UserFacade(it) }

  override fun getPasswordExpireTime(callback: (Long?, Throwable?) -> Unit) =
      authenticationManager.getPasswordExpireTime { result, apiError ->
        callback(
          result,
          apiError?.let{ wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) }
        )
      }

  override fun isUserExpired() = authenticationManager.isUserExpired

  // Besides reporting login state, this asks the push manager to update its tokens whenever the
  // user is logged in. It does nothing extra when defaultInstance or pushManager is null.
  override fun isUserLogin(): Boolean {
    val isUserLogin = authenticationManager.isUserLogin
    if (isUserLogin) {
      M800BaseManager.defaultInstance?.pushManager?.updateTokens()
    }
    return isUserLogin
  }

  override fun login(
    name: String,
    password: String,
    callback: (LiveConnectLoginResult?, Throwable?) -> Unit,
  ) {
    authenticationManager.login(
      name,
      password
    ) { result, apiError ->
      if (apiError == null) {
        val r = LiveConnectLoginResult(true)
        callback(r, null)
      } else if (apiError is M800ApiErrorException) {
        // The server error code picks the LiveConnectError, and NETWORK_ERROR is used when
        // fromCode finds no match. The partial result is still passed on, so a caller can read
        // mfaOtp, which login2Fa takes as a parameter.
        val e = LiveConnectError.fromCode(apiError.error.code)
          ?: LiveConnectError.NETWORK_ERROR
        val r = LiveConnectLoginResult(
          result?.success == true,
          result?.mfaOtp
        )
        callback(
          r,
          wrapApiErrorException(e, apiError)
        )
      } else {
        // Errors that are not M800ApiErrorException always map to NETWORK_ERROR, but the partial
        // result is kept.
        val r = LiveConnectLoginResult(
          result?.success == true,
          result?.mfaOtp
        )
        callback(
          r,
          wrapApiErrorException(LiveConnectError.NETWORK_ERROR, apiError)
        )
      }
    }
  }

  override fun login2Fa(
    name: String,
    mfaOtp: String,
    mfaCode: String,
    callback: (Boolean?, Throwable?) -> Unit,
  ) {
    authenticationManager.login2Fa(
      name,
      mfaOtp,
      mfaCode
    ) { result, apiError ->
      if (apiError != null) {
        val e = wrapApiErrorException(LiveConnectError.NETWORK_ERROR, apiError)
        callback(null, e)
      } else {
        callback(result?.success, null)
      }
    }
  }

  override fun login2FaWithEId(
    eId: String,
    mfaOtp: String,
    mfaCode: String,
    callback: (Boolean?, Throwable?) -> Unit,
  ) {
    authenticationManager.login2FaWithEId(
      eId,
      mfaOtp,
      mfaCode
    ) { result, apiError ->
      if (apiError != null) {
        val e = wrapApiErrorException(LiveConnectError.NETWORK_ERROR, apiError)
        callback(null, e)
      } else {
        callback(result?.success, null)
      }
    }
  }

  // Only the success flag of the result reaches the caller.
  override fun loginAnonymous(callback: (Boolean?, Throwable?) -> Unit) =
      authenticationManager.loginAnonymous { result, apiError ->
        callback(
          result?.success,
          apiError?.let{ wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) }
        )
      }

  override fun loginWithAuthCode(
    authCode: String,
    grantType: String,
    callback: (LiveConnectLoginResult?, Throwable?) -> Unit,
  ) {
    authenticationManager.loginWithAuthCode(
      authCode,
      grantType
    ) { result, apiError ->
      if (apiError == null) {
        val r = LiveConnectLoginResult(true)
        callback(r, null)
      } else if (apiError is M800ApiErrorException) {
        val e = LiveConnectError.fromCode(apiError.error.code)
          ?: LiveConnectError.NETWORK_ERROR
        val r = LiveConnectLoginResult(
          result?.success == true,
          result?.mfaOtp,
          result?.eId
        )
        callback(
          r,
          wrapApiErrorException(e, apiError)
        )
      } else {
        val r = LiveConnectLoginResult(
          result?.success == true,
          result?.mfaOtp,
          result?.eId
        )
        callback(
          r,
          wrapApiErrorException(LiveConnectError.NETWORK_ERROR, apiError)
        )
      }
    }
  }

  // The reason is converted through its numeric value, so each LiveConnectAuthenticationState
  // value must also be valid for M800AuthenticationState.fromValue.
  override fun logout(
    reason: LiveConnectAuthenticationState,
    callback: (Boolean?, Throwable?) -> Unit,
  ) =
      authenticationManager.logout(M800AuthenticationState.fromValue(reason.value)) { result, apiError ->
        callback(
          result,
          apiError?.let{ wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) }
        )
      }

  // The callback is passed straight through, so errors here reach the caller without going through
  // wrapApiErrorException.
  override fun refreshToken(callback: (Boolean?, Throwable?) -> Unit) = authenticationManager.refreshToken(callback)

  @Synchronized
  override fun registerListener(listener: AuthenticationStateListener) {
    // A listener that is already present (compared with ==) is ignored, so one listener never
    // receives the same event twice.
    if (mappedListener.any { it.listener == listener }) return

    val m = WrapM800AuthenticationListener(listener)
    mappedListener.add(m)

    authenticationManager.registerListener(m)
  }

  override fun resetPassword(
    name: String,
    callback: (Boolean?, Throwable?) -> Unit,
  ) = authenticationManager.resetPassword(name) { result, apiError ->
    callback(
      result,
      apiError?.let{ wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) }
    )
  }

  // Uses a plain cast, unlike getAccessToken, so a manager of another type throws
  // ClassCastException here.
  override fun revokeToken() = (authenticationManager as M800InternalAuthenticationManager).revokeToken()

  override fun unbindEIdWindowsAd(callback: (Boolean?, Throwable?) -> Unit) =
      authenticationManager.unbindEIdWindowsAd { result, apiError ->
        callback(
          result,
          apiError?.let{ wrapApiErrorException(LiveConnectError.NETWORK_ERROR, it) }
        )
      }

  @Synchronized
  override fun unregisterListener(listener: AuthenticationStateListener) {
    // Unregistering a listener that was never registered does nothing.
    val m = mappedListener.firstOrNull { it.listener == listener } ?: return

    // The stored wrapper, not the caller's listener, is what the manager knows about, so it must
    // be found through mappedListener first.
    authenticationManager.unregisterListener(m)

    mappedListener.remove(m)
  }
}
