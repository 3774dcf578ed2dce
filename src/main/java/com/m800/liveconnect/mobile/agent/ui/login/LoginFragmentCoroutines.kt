package com.m800.liveconnect.mobile.agent.ui.login

import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val TAG = "LC#LoginFragment"

/**
 * Result of the e-mail and password login. The SDK runs the licence request inside its login flow,
 * so a refused licence arrives here as an error.
 */
internal fun verifyInputCoroutine(
    error: Throwable?,
    fragment: LoginFragment,
    email: String,
    result: LiveConnectLoginResult?
) {
    if (error == null && result?.success == true) {
        fragment.processLoginSuccess()
        return
    }
    logger.i(TAG, "Login failed: $error")
    // A second factor is needed: the first step's one-time token opens the 2FA page.
    val mfaOtp = result?.mfaOtp
    if (error is M800ApiErrorException && error.error == M800Error.LOGIN_NEED_MFA && mfaOtp != null) {
        fragment.showLoading(false)
        fragment.enableLoginButton(true)
        val eId = result?.eId
        if (eId.isNullOrEmpty()) {
            fragment.launchLogin2FaFragment(email, mfaOtp)
        } else {
            fragment.launchLogin2FaByEIdFragment(eId, mfaOtp)
        }
        return
    }
    val code = (error as? M800ApiErrorException)?.code ?: 0
    fragment.changeLoginErrorTextByCode(code)
    fragment.handleErrorAction(code)
    fragment.enableLoginButton(true)
    fragment.showLoading(false)
}

/**
 * Result of the OAuth login: errorCode is OAuthViewModel.LOGIN_RESULT_SUCCESS, ERROR_NEED_2FA_LOGIN,
 * ERROR_GENERAL or the server's code.
 */
internal fun loginWithAuthCodeCoroutine(
    loginErrorCode: Int,
    fragment: LoginFragment,
    eId: String?,
    mfaOtp: String?
) {
    when (loginErrorCode) {
        OAuthViewModel.LOGIN_RESULT_SUCCESS -> {
            fragment.setLoadingProgressVisibility(false)
            fragment.processLoginSuccess()
        }
        OAuthViewModel.ERROR_NEED_2FA_LOGIN -> {
            fragment.setLoadingProgressVisibility(false)
            if (!eId.isNullOrEmpty() && mfaOtp != null) {
                fragment.launchLogin2FaByEIdFragment(eId, mfaOtp)
            } else {
                fragment.showOAuthLoginFailedDialog(loginErrorCode)
            }
        }
        LoginFragment.LOGIN_ERROR_CODE_DEVICE_QUOTA, LoginFragment.LOGIN_ERROR_CODE_FORCE_MFA -> {
            fragment.setLoadingProgressVisibility(false)
            fragment.changeLoginErrorTextByCode(loginErrorCode)
            fragment.handleErrorAction(loginErrorCode)
        }
        else -> fragment.showOAuthLoginFailedDialog(loginErrorCode)
    }
}

/**
 * Fills the fields with the signed-in user's e-mail; the password is never stored, so that field
 * stays empty.
 */
internal suspend fun setUserEmailPasswordTextCoroutine(user: LiveConnectUserBase<*>, fragment: LoginFragment) {
    val profile = suspendCoroutine { continuation ->
        user.getProfile(false) { result, e ->
            e?.let { logger.errorException(TAG, "setUserEmailPasswordText, getProfile error", it) }
            continuation.resume(result)
        }
    }
    profile?.email?.let { fragment.setEmailText(it) }
}

/**
 * A refused licence for the stored session: the code picks the message and the follow-up, as for
 * a refused login.
 */
internal fun checkLicenceErrorCoroutine(fragment: LoginFragment, e: M800ApiErrorException) {
    fragment.changeLoginErrorTextByCode(e.code)
    fragment.handleErrorAction(e.code)
    fragment.enableLoginButton(true)
    fragment.showLoading(false)
}
