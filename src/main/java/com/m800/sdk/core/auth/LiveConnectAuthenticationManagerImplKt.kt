/*
 * Declares the callback function types for authentication operations. Each one receives a nullable
 * result and a nullable Throwable, so callers must handle either being absent. The result is a
 * Boolean flag, a login result, a Long for password expiry, a list of third-party login methods or
 * a code string.
 */
package com.m800.sdk.core.auth

private const val ERROR_CODE_NO_DEVICE = 3000213

internal typealias LoginCallback = (Boolean?, Throwable?) -> Unit
internal typealias StaffLoginCallback = (LiveConnectLoginResult?, Throwable?) -> Unit
internal typealias LicenseRequestCallback = (success: Boolean?, error: Throwable?) -> Unit
internal typealias PasswordExpireTimeGetCallback = (Long?, Throwable?) -> Unit
internal typealias ThirdPartyLoginMethodGetCallback = (List<LiveConnectThirdPartyLoginMethodInfo>?, Throwable?) -> Unit
internal typealias EIdBindCallback = (success: Boolean?, error: Throwable?) -> Unit
internal typealias EIdUnbindCallback = (success: Boolean?, error: Throwable?) -> Unit
internal typealias VerificationCodeGetCallback = (code: String?, error: Throwable?) -> Unit
internal typealias VisitorChangeCallback = (Boolean?, Throwable?) -> Unit
internal typealias TokenRefreshCallback = (success: Boolean?, error: Throwable?) -> Unit
internal typealias PasswordResetCallback = (Boolean?, Throwable?) -> Unit
internal typealias PasswordChangeCallback = (Boolean?, Throwable?) -> Unit
