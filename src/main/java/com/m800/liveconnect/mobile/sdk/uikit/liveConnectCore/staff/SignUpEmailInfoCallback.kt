/*
 * Maps the sign-up email info API response to a LiveConnectSignUpEmailInfo built from its
 * isSubscribed and isMcUser flags, and passes it to the wrapped callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.service.data.AuthData
import com.m800.sdk.core.staff.LiveConnectSignUpEmailInfo

class SignUpEmailInfoCallback(
    private val callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit,
    liveConnectContext: LiveConnectContext,
) : LiveConnectApiResponseCallback<ApiResponse<AuthData.EmailInfoSignUpResult>>(
    liveConnectContext = liveConnectContext,
) {
    override fun onApiResponseResult(
        data: ApiResponse<AuthData.EmailInfoSignUpResult>?,
        throwable: Throwable?,
    ) {
        // An error gives null info. On success the error argument is always null, while a missing
        // response or result still gives null info.
        if (throwable != null) {
            callback(null, throwable)
            return
        }
        callback(
            data?.result?.let {
                LiveConnectSignUpEmailInfo(
                    it.isSubscribed,
                    it.isMcUser
                )
            },
            null,
        )
    }
}
