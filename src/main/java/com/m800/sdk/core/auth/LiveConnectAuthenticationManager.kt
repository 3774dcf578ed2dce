/*
 * Declares the LiveConnect authentication API: staff, visitor, third-party and auth-code logins,
 * token and license upkeep, password and device management, and listener registration. Each
 * asynchronous operation reports through a callback taking a nullable result and a nullable
 * Throwable. Only isUserLogin, currentUser, checkLicenseCache and isUserExpired answer directly.
 */
package com.m800.sdk.core.auth

interface LiveConnectAuthenticationManager {
    fun isUserLogin(): Boolean

    /**
     * The star projection leaves the user's type argument unknown to callers.
     */
    val currentUser: LiveConnectUserBase<*>?

    fun loginStaff(email: String, password: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    fun requestLicense(callback: (success: Boolean?, error: Throwable?) -> Unit)

    /**
     * Returns directly, unlike requestLicense, which reports through its callback.
     */
    fun checkLicenseCache(): Boolean

    fun isUserExpired(): Boolean

    fun refreshToken(callback: (success: Boolean?, error: Throwable?) -> Unit)

    /**
     * The second step of two-factor login is keyed by email here, while loginStaff2FaWithEId keys
     * the same step by eId.
     */
    fun loginStaff2Fa(email: String, mfaOtp: String, mfaCode: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    fun loginStaff2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    fun loginVisitor(visitorEid: String, verificationCode:String, callback: (Boolean?, error: Throwable?) -> Unit)

    /**
     * This overload takes no credentials, unlike the form with a visitor eId and verification
     * code.
     */
    fun loginVisitor(callback: (Boolean?, error: Throwable?) -> Unit)

    fun loginHkmtrStaff(staffId: String, stationCode: String, displayName: String, callback: (LiveConnectLoginResult?, error: Throwable?) -> Unit)

    fun loginWithAuthCode(authCode: String, grantType: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit)

    /**
     * The reason defaults to Unauthorised, and the success flag is nullable, unlike in
     * CinnoxAuthenticationManager.
     */
    fun logout(reason: CinnoxAuthenticationState = CinnoxAuthenticationState.Unauthorised, callback: (Boolean?, Throwable?) -> Unit)

    fun getVerificationCode(callback: (code: String?, error: Throwable?) -> Unit)

    fun resetAgentPassword(email: String, callback: (Boolean?, Throwable?) -> Unit)

    fun getLoginDevices(callback: (List<LiveConnectDevice>?, Throwable?) -> Unit)

    fun kickDevcies(devices: List<LiveConnectDevice>, callback: (Boolean?, Throwable?) -> Unit)

    fun getPasswordExpireTime(callback: (Long?, Throwable?) -> Unit)

    fun changeAgentPassword(oldPassword: String, newPassword: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Pairs with unregisterListener below.
     */
    fun registerListener(listener: LiveConnectAuthenticationListener)

    fun unregisterListener(listener: LiveConnectAuthenticationListener)

    fun changeLoginVisitor(visitorEid: String, callback: (Boolean?, Throwable?) -> Unit)

    fun getThirdPartyLoginMethod(thirdPartyLoginMethodState: ThirdPartyLoginMethodState, callback: (List<LiveConnectThirdPartyLoginMethodInfo>?, Throwable?) -> Unit)

    fun bindEIdWindowsAd(authCode: String, callback: (success: Boolean?, error: Throwable?) -> Unit)

    fun unbindEIdWindowsAd(callback: (success: Boolean?, error: Throwable?) -> Unit)
}
