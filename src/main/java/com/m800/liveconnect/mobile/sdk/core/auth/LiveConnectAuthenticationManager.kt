package com.m800.liveconnect.mobile.sdk.core.auth

/**
 * Every network operation reports through a callback taking a nullable result and a nullable
 * Throwable; check the Throwable before trusting the result.
 */
interface LiveConnectAuthenticationManager {

    /**
     * Login staff account with provided email address and password. If the username
     * and password
     * is correct, an access token will be returned in 'callback' if login is
     * successful.
     *
     * This function will result a network API call.
     *
     * @param email    Email address of the staff
     * @param password Password of the staff account
     * @param callback Callback performed after login. LiveConnectLoginResult as login
     * result, Throwable as error.
     * @see .logout
     */
    fun loginStaff(email: String, password: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    /**
     * Login staff account with MFA flow.
     *
     * This function will result a network API call.
     *
     * @param email Email address of the staff
     * @param mfaOtp One time passcode (OTP)
     * @param mfaCode MultiFactor Authentication code
     * @param callback Callback performed after login. LiveConnectLoginResult as login
     * result, Throwable as error.
     */
    fun loginStaff2Fa(email: String, mfaOtp: String, mfaCode: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    /**
     * Login staff account with MFA flow.
     *
     * This function will result a network API call.
     *
     * @param eId AD id and url
     * @param mfaOtp One time passcode (OTP)
     * @param mfaCode MultiFactor Authentication code
     * @param callback Callback performed after login. LiveConnectLoginResult as login
     * result, Throwable as error.
     */
    fun loginStaff2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    /**
     * Login visitor account.
     *
     *
     * This function will result a network API call.
     *
     * @param callback  Callback performed after login. Boolean as login
     * result, Throwable as error.
     */
    fun loginVisitor(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Login staff via 3rd party auth code. (EX: AD, Google)
     * @param authCode String
     * @param grantType String
     * @param callback LiveConnectLoginResult, Throwable
     */
    fun loginWithAuthCode(authCode: String, grantType: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    /**
     * Get third party login methods for staff.
     *
     * This function will result a network API call.
     *
     * @param thirdPartyLoginMethodState ThirdPartyLoginMethodState
     * @param callback List<LiveConnectThirdPartyLoginMethodInfo>, Throwable
     */
    fun getThirdPartyLoginMethod(thirdPartyLoginMethodState: ThirdPartyLoginMethodState, callback: (List<LiveConnectThirdPartyLoginMethodInfo>?, Throwable?) -> Unit)

    /**
     * Bind staff to AD
     *
     * This function will result a network API call.
     * @param authCode String
     * @param callback Boolean, Throwable
     */
    fun bindEIdWindowsAd(authCode: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Unbind staff to AD
     *
     * This function will result a network API call.
     * @param callback Boolean, Throwable
     */
    fun unbindEIdWindowsAd(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Function to change agent password.
     */
    fun changeAgentPassword(oldPassword: String, newPassword: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Function to get password expired time.
     */
    fun getPasswordExpireTime(callback: (Long?, Throwable?) -> Unit)

    /**
     * Function to reset agent password
     */
    fun resetAgentPassword(email: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Get logined or kicked devices
     */
    fun getLoginDevices(callback: (List<LiveConnectDevice>?, Throwable?) -> Unit)

    /**
     * Kick devices
     */
    fun kickDevcies(devices: List<LiveConnectDevice>, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Register authentication state change listener.
     *
     * @param listener [LiveConnectAuthenticationListener]
     * @see [.unregisterListener]
     */
    fun registerListener(listener: LiveConnectAuthenticationListener)

    /**
     * Unregister authentication state change listener.
     *
     * @param listener [LiveConnectAuthenticationListener]
     * @see [.registerListener]
     */
    fun unregisterListener(listener: LiveConnectAuthenticationListener)

    /**
     * Login to the server with login ticket to refresh session.
     * NOTE: After call [.logout],
     * login ticket would be expired, so don't use it after logout.
     */
    fun refreshToken(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Return the user if already logged in. Return null if there is no current user.
     */
    fun getCurrentUser(): LiveConnectUserBase<*>?

    /**
     * Function to check token of user is expired or not
     */
    fun isUserExpired(): Boolean

    /**
     * Check aceess to license cache.
     *
     * @return true if there is a license stored in local cache for future use.
     */
    fun checkLicenseCache(): Boolean

    /**
     * Retrieve information about active license under this API key. This request
     * requires Staff access token. If this request is executed under Visitor token,
     * it will return with an error.
     *
     *
     * To ensure the validation of the license, developer should call this function
     * before provisioning.
     *
     *
     * A license cache will be created and update if this function call is success.
     * This local copy can be used in function [.checkLicenseCache] or
     * other Live Connect SDK operations.
     *
     * @param callback
     */
    fun requestLicense(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Function to call logout
     *
     * @param reason [LiveConnectAuthenticationState] for the reason to logout
     * @param callback
     */
    fun logout(
        reason: LiveConnectAuthenticationState = LiveConnectAuthenticationState.UNAUTHORISED,
        callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Function to check use is login or not.
     */
    fun isUserLogin(): Boolean
}
