/*
 * Turns the verification code API response into one call of the caller's callback: either the code
 * with no error, or null with an error.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData

internal class VerificationCodeCallback(
    private val callback: (verificationCode: String?, Throwable?) -> Unit,
    private val manager: M800AuthenticationManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<AuthData.VerificationCodeResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<AuthData.VerificationCodeResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {

            // Errors are logged through the manager's logger, then passed on unchanged.
            manager.logger.errorException(
                manager.TAG,
                "getVerificationCode response error",
                throwable
            )

            callback.invoke(null, throwable)

        } else {

            val verificationCode: String? = data?.result?.verificationCode
            // A response without a code, including a null body, is reported as INVALID_DATA rather
            // than as a null success.
            if (verificationCode != null) {
                callback.invoke(verificationCode, null)
            } else {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }
}
