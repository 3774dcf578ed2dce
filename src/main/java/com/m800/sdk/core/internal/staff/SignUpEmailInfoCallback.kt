/*
 * Turns a sign-up email-info API response into a LiveConnectSignUpEmailInfo and reports it through
 * a two-argument callback that gets either the throwable or the info, never both.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData

internal class SignUpEmailInfoCallback(
    private val callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<AuthData.EmailInfoSignUpResult>>(context) {

    override fun onApiResponseResult(response: ApiResponse<AuthData.EmailInfoSignUpResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // A missing response or result is not an error: the callback then gets null info with
            // a null throwable.
            val result = response?.result
            val signUpEmailInfo =
                if (result != null) LiveConnectSignUpEmailInfo(result.isSubscribed, result.isMcUser) else null
            callback(signUpEmailInfo, null)
        }
    }
}
