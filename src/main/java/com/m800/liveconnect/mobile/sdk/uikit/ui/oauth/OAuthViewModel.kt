/*
 * Drives third-party (OAuth) sign-in and staff account binding through the default LiveConnectCore
 * authentication manager, and reports results through LiveData and integer-code callbacks.
 * checkLoginMethodToLogin should run first, because loginWithAuthCode and fetchStaffBindInfo read
 * the method it stores in loginMethodInfoLiveData. A successful login or bind clears
 * authCodeLiveData. Binding state is kept in isStaffBoundLiveData and in the AD user name cached
 * from the staff profile. The companion object stores, per user eId, a preference marking that the
 * setup page was shown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.LiveConnectThirdPartyLoginMethodInfo
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile


class OAuthViewModel(application: Application): AndroidViewModel(application) {

    /**
     * This is set only from a loaded staff profile in getStaffWindowsAdActivated, and it stays
     * null until a profile load succeeds.
     */
    private var adUserName: String? = null
    val authCodeLiveData = MutableLiveData(null as String?) // auth-code

    val loginMethodInfoLiveData = MutableLiveData<LiveConnectThirdPartyLoginMethodInfo?>()

    /**
     * It is null until first known. It becomes true after a successful bind and false after an
     * unbind; otherwise it mirrors the profile's AD-activated flag.
     */
    val isStaffBoundLiveData = MutableLiveData<Boolean?>()
    val staffWindowsAdName: String?
        get() = adUserName

    /**
     * Keeps only the first LOGIN-state method, and an error or an empty list posts null.
     * finishCallback runs in either case, but if there is no default core instance or manager, no
     * request is made and finishCallback is never called.
     */
    fun checkLoginMethodToLogin(finishCallback: () -> Unit) {
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.getThirdPartyLoginMethod(
            ThirdPartyLoginMethodState.LOGIN
        ) { thirdPartyLoginMethodInfos: List<LiveConnectThirdPartyLoginMethodInfo>?, exception: Throwable? ->
            if (exception != null) {
                logger.w("LC#$logTag", "checkLoginMethodToLogin can not get third party login method, $exception")
            }
            val thirdPartyLoginMethodInfo: LiveConnectThirdPartyLoginMethodInfo? =
                if (!thirdPartyLoginMethodInfos.isNullOrEmpty()) thirdPartyLoginMethodInfos[0]
                else null
            logger.i("LC#$logTag","checkLoginMethodToLogin thirdPartyLoginMethodInfo = ${thirdPartyLoginMethodInfo?.thirdPartyLoginMethod}")
            // postValue applies the value on the main thread, so loginMethodInfoLiveData.value may
            // still be the old value when finishCallback runs.
            loginMethodInfoLiveData.postValue(thirdPartyLoginMethodInfo)
            finishCallback()
        }
    }

    fun loginWithAuthCode(authCode: String, callback: (errorCode: Int, mfaOtp: String?, eId: String?) -> Unit) {
        // Without login method info (or its method) from checkLoginMethodToLogin, nothing runs and
        // the callback is never invoked.
        loginMethodInfoLiveData.value ?.let {info ->
            val grantType = info.thirdPartyLoginMethod ?: return@let
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.loginWithAuthCode(
                authCode,
                grantType
            ) { result, exception ->
                if (exception != null) {
                    // A non-API exception keeps ERROR_GENERAL, and an API error passes its code
                    // through. LOGIN_NEED_MFA becomes ERROR_NEED_2FA_LOGIN, so the caller gets
                    // (-2, result?.mfaOtp, result?.eId) for a second-factor step.
                    var errorCode = ERROR_GENERAL
                    logger.w("LC#$logTag", "loginWithAuthCode error = " + exception + " ")
                    if (exception is M800ApiErrorException) {
                        logger.w("LC#$logTag", "loginWithAuthCode error code = " + exception.code)
                        errorCode = exception.code
                        when (exception.error) {
                            M800Error.LOGIN_NEED_MFA -> {
                                errorCode = ERROR_NEED_2FA_LOGIN
                            }
                            else -> {}
                        }
                    }
                    callback.invoke(errorCode, result?.mfaOtp, result?.eId)
                }

                // Success is reported only when result.success is true; a result with success
                // false and no exception invokes no callback.
                result?.let {
                    logger.i("LC#$logTag", "loginWithAuthCode = " + result.success + " ")
                    if (result.success) {
                        authCodeLiveData.postValue(null)
                        callback.invoke(LOGIN_RESULT_SUCCESS, null, null)
                    }
                }
            }
        }
    }

    /**
     * Binds the current staff to the AD account for authCode. Exceptions map to the API code or to
     * ERROR_GENERAL. A true result clears the code, marks the staff as bound, reports
     * BIND_RESULT_SUCCESS and reloads the profile to pick up the AD user name. A false or null
     * result with no exception gives no callback.
     */
    fun bindWithAuthCode(authCode: String, callback: (Int) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.bindEIdWindowsAd(authCode) { result: Boolean?, exception: Throwable? ->
            if (exception != null) {
                var errorCode = ERROR_GENERAL
                logger.w("LC#$logTag", "bindWithAuthCode error = " + exception + " ")
                if (exception is M800ApiErrorException) {
                    logger.w("LC#$logTag", "loginWithAuthCode error code = " + exception.code)
                    errorCode = exception.code
                }
                callback.invoke(errorCode)
            }
            logger.i("LC#$logTag", " bindWithAuthCode success = " + result + " ")
            if (result == true) {
                authCodeLiveData.postValue(null)
                isStaffBoundLiveData.postValue(true)
                callback.invoke(BIND_RESULT_SUCCESS)
                getStaffWindowsAdActivated()
            }
        }
    }

    /**
     * Only a true result changes state, to unbound. Errors and a false result are only logged, and
     * adUserName keeps its value.
     */
    fun unbindAd() {
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.unbindEIdWindowsAd {  result: Boolean?, exception: Throwable? ->
            if (exception != null) {
                logger.w("LC#$logTag", "unbindEIdWindowsAd  = $exception ")
            }
            result?.let {
                logger.i("LC#$logTag", "unbindEIdWindowsAd  = $it ")
                if (it) {
                    isStaffBoundLiveData.postValue(false)
                }
            }
        }
    }

    fun resetAuthCode() {
        authCodeLiveData.postValue(null)
    }

    /**
     * A missing or blank loginURL is treated as login method info not yet loaded, so that info is
     * fetched first and the profile read follows in its callback. Otherwise the profile is read at
     * once.
     */
    fun fetchStaffBindInfo() {
        logger.i("LC#$logTag", "loginMethodInfoLiveData = " + loginMethodInfoLiveData.value?.loginURL + " ")
        if (loginMethodInfoLiveData.value?.loginURL.isNullOrBlank()) {
            checkLoginMethodToLogin {
                getStaffWindowsAdActivated()
            }
        } else {
            getStaffWindowsAdActivated()
        }
    }

    /**
     * The profile is cast to LiveConnectStaffProfile, and a null isWindowsAdActivated() counts as
     * not bound. A failed load is logged and leaves both the bound state and adUserName unchanged.
     */
    private fun getStaffWindowsAdActivated() {
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.getProfile(true) { profile, e ->
            if (e != null) {
                logger.errorException("LC#$logTag", "fetchStaffBindInfo, failed to load profile", e)
            }
            profile?.let {
                val isProfileHasAdActivated = (it as LiveConnectStaffProfile).isWindowsAdActivated() == true
                logger.d("LC#$logTag", "fetchStaffBindInfo, isWindowsAdActivated = " + it.isWindowsAdActivated())
                logger.d("LC#$logTag", "fetchStaffBindInfo, isStaffBound = $isProfileHasAdActivated")
                // Update UI
                adUserName = it.getWindowsAdUserName()
                isStaffBoundLiveData.postValue(isProfileHasAdActivated)
            }
        }
    }

    companion object {

        /**
         * Returns true only when the stored value equals the current user's eId, which is what
         * setHasDisplaySetupPage writes. A null context gives false.
         */
        fun isFirstDisplaySetupPage(context: Context?): Boolean {
            if (context != null) {
                val eId = LiveConnectCore.getDefaultInstance()
                    ?.authenticationManager
                    ?.currentUser
                    ?.eId
                val persistentPreferences = context.getPersistentPreferences()
                val preferenceDisableShowOpenidPage = persistentPreferences.getString(
                    "preference_key_disable_show_openid_binding_page", ""
                )
                return preferenceDisableShowOpenidPage == eId
            }
            return false
        }

        /**
         * Writes the current eId under the key that isFirstDisplaySetupPage reads, replacing any
         * mark left for another user. A null context does nothing.
         */
        fun setHasDisplaySetupPage(context: Context?) {
            if (context != null) {
                val eId = LiveConnectCore.getDefaultInstance()
                    ?.authenticationManager
                    ?.currentUser
                    ?.eId
                val persistentPreferences = context.getPersistentPreferences()
                persistentPreferences.edit()
                    .putString("preference_key_disable_show_openid_binding_page", eId)
                    .apply()
            }
        }

        // Successful state related Content
        const val LOGIN_RESULT_SUCCESS = 0
        /**
         * This shares the value 0 with LOGIN_RESULT_SUCCESS, so callers tell the two apart by
         * which callback they passed.
         */
        const val BIND_RESULT_SUCCESS = 0

        // Error state related Content
        const val ERROR_GENERAL = -1
        const val ERROR_NEED_2FA_LOGIN = -2
        const val LOGIN_ERROR_STAFF_NO_BIND = 1060070
        const val BIND_ERROR_DUPLICATE_STAFF =  1060069

    }

}
