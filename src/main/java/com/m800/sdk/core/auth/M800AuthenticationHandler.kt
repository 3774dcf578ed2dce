package com.m800.sdk.core.auth

/**
 * Cinnox 登入驗證的修改、自訂或是訂製介面。
 */
interface M800AuthenticationHandler {
    /**
     * 登入。
     * @param name 用戶登入名稱。
     * @param password 登入密碼。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onLogin(name: String, password: String, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 2FA 登入。
     * @param name 用戶登入名稱。
     * @param mfaOtp MFA OTP。
     * @param mfaCode MFA 驗證碼。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onLogin2Fa(name: String, mfaOtp: String, mfaCode: String, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 使用 EId、MFA OTP 與 MFA Code 進行 2FA 登入。
     * @param eId 用戶登入 eId，可以為 null。
     * @param mfaOtp MFA OTP，可以為 null。
     * @param mfaCode MFA 驗證碼，可以為 null。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onLogin2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 使用 authCode 登入
     *
     * @param authCode 授權代碼
     * @param grantType 授權類型
     * @param defaultHandler Cinnox 預設驗證邏輯
     * @param result 登入結果
     */
    suspend fun onLoginWithAuthCode(authCode: String, grantType: String, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 第三方登入。
     * @param source 第三方的來源或類型，必須提前取得。
     * @param accessToken OAuth 驗證後，第三方存取用的 token。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onLoginOAuth(source: String, accessToken: String, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 匿名登入。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onLoginAnonymous(defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 訪客登入。
     * @param visitorEid 用戶登入 eId。
     * @param verificationCode 用戶驗證碼。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onLoginVisitor(visitorEid: String, verificationCode: String, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 刷新 token。
     * @param data SDK 內部附帶認證用資料給 User，自訂 token refresh 時，需要回傳給 Cinnox 使用。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onRefreshToken(data: M800AuthenticationData, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 匿名刷新 token。
     * @param data SDK 內部附帶認證用資料給 User，自訂 token refresh 時，需要回傳給 Cinnox 使用。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     * @param result 回傳給 Cinnox 結果，判斷登入成功或是失敗。
     */
    suspend fun onAnonymousRefreshToken(data: M800AuthenticationData, defaultHandler: M800AuthenticationHandler, result: M800AuthenticationResult)

    /**
     * 登出。
     * @param data SDK 內部附帶認證用資料給 User。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     */
    suspend fun onLogout(data: M800AuthenticationData, defaultHandler: M800AuthenticationHandler)

    /**
     * 匿名登出。
     * @param data SDK 內部附帶認證用資料給 User。
     * @param defaultHandler Cinnox 內建的登入驗證邏輯。
     */
    suspend fun onLogoutAnonymous(data: M800AuthenticationData, defaultHandler: M800AuthenticationHandler)
}
