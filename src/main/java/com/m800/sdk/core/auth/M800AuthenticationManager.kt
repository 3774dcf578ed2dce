package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.network.ApiResponse

/**
 * Callback-based operations report their outcome through result plus error. The error is null when
 * no exception occurred.
 */
interface M800AuthenticationManager : CinnoxAuthenticationManager {
    /** 註冊驗證狀態監聽器 */
    fun registerListener(listener: M800AuthenticationListener)

    /** 取消註冊驗證狀態監聽器 */
    fun unregisterListener(listener: M800AuthenticationListener)

    /** 變更登入訪客 */
    fun changeLoginVisitor(visitorEid: String,
                           callback: (result: Boolean, error: Throwable?) -> Unit)

    /**
     * Reports the expiry time as a Long through the callback together with any error.
     */
    fun getPasswordExpireTime(callback: (result: Long?, error: Throwable?) -> Unit)

    /** 帳號與佈建對照 */
    fun requestLicense(callback: (result: ApiResponse<Unit>?, error: Throwable?) -> Unit)

    /** 檢查授權快取 */
    fun checkLicenseCache(): Boolean

    /** 刷新 token */
    fun refreshToken(callback: (result: Boolean, error: Throwable?) -> Unit)

    /** 匿名登入 */
    fun loginAnonymous(callback: (result: CinnoxLoginResult?, error: Throwable?) -> Unit)

    /**
     * grantType may be null. The callback receives either a CinnoxLoginResult or an error.
     */
    fun loginWithAuthCode(authCode: String, grantType: String, callback: (result: CinnoxLoginResult?, error: Throwable?) -> Unit)

    /**
     * 使用員工 ID 與站點代碼登入
     *
     * @param staffId 用於登入的員工 ID
     * @param stationCode 站點代碼
     * @param displayName 顯示給坐席的字串，可以是名字、備號等
     * @param callback
     *          * result: 登入結果
     *          * error: 錯誤訊息
     */
    fun loginHkmtr(staffId: String, stationCode: String, displayName: String, callback: (result: CinnoxLoginResult?, error: Throwable?) -> Unit)

    /**
     * Both arguments are nullable here, while M800AuthenticationHandler.onLoginVisitor takes
     * non-null values.
     */
    fun loginVisitor(visitorEid: String,
                     verificationCode: String,
                     callback: (result: CinnoxLoginResult?, error: Throwable?) -> Unit)

    /**
     * 重置密碼
     *
     * @see getVerificationCode
     * @param name 用戶名稱
     * @param callback 請求結果，`true` 為請求成功。
     */
    fun resetPassword(name: String, callback: (result: Boolean, error: Throwable?) -> Unit)

    /**
     * 取得 SDK 重置密碼時需要用到的驗證碼
     *
     * @see changePassword
     * @param callback 取得的結果，`null` 為請求失敗。
     */
    fun getVerificationCode(callback: (verificationCode: String?, error: Throwable?) -> Unit)


    /**
     * 更改密碼。
     * @param oldPassword 用戶舊密碼。
     * @param newPassword 用戶新密碼。
     * @param callback 結果回調。
     * @param result 結果是否成功。
     * @param error 過程中遇到的例外。若沒有任何例外時會是 null。
     */
    fun changePassword(oldPassword: String,
                       newPassword: String,
                       callback: (result: Boolean, error: Throwable?) -> Unit)

    /**
     * 將 Windows AD 授權碼綁定到對應帳號
     *
     * @see loginWithAuthCode
     * @param authCode 授權碼，透過 Windows AD 登入取得
     * @param callback
     *              - success - true 為成功，false 為失敗
     *              - err - 失敗原因
     */
    fun bindEIdWindowsAd(authCode: String, callback: (success: Boolean, err: Throwable?) -> Unit)

    /**
     * 解除 Windows AD 授權碼綁定
     *
     * @see loginWithAuthCode
     * @param callback
     *              - success - true 為成功，false 為失敗
     *              - err - 失敗原因
     */
    fun unbindEIdWindowsAd(callback: (success: Boolean, err: Throwable?) -> Unit)

    /**
     * 用戶是否過期
     *
     * @return 用戶是過期的 true，否則 `false`。
     */
    fun isUserExpired(): Boolean

    /**
     * Second step of a 2FA login that is keyed by user name. mfaOtp comes from the first login
     * step.
     */
    fun login2Fa(name: String,
                 mfaOtp: String,
                 mfaCode: String,
                 callback: (result: CinnoxLoginResult?, error: Throwable?) -> Unit)

    /**
     * Same as login2Fa but keyed by eId. Here eId is non-null, while the handler's
     * onLogin2FaWithEId accepts null.
     */
    fun login2FaWithEId(eId: String,
                        mfaOtp: String,
                        mfaCode: String,
                        callback: (result: CinnoxLoginResult?, error: Throwable?) -> Unit)
}
