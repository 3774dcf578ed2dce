/*
 * Looks up sign-up info for an email by wrapping it in a SendEmailInfoRequest body and queuing the
 * call on the core's API service; SignUpEmailInfoCallback delivers the result. If the service is
 * unavailable, the callback gets null and an INVALID_DATA error at once. A null liveConnectCore
 * throws NullPointerException before any callback runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.service.data.AuthData
import com.m800.sdk.core.staff.LiveConnectSignUpEmailInfo

suspend fun LiveConnectStaffManagerImpl.getSignUpEmailInfoRequest(
    email: String,
    callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit,
) {
    ((liveConnectCore ?: throw NullPointerException(
        "null cannot be cast to non-null type com.m800.sdk.core.LiveConnectInternalCore"
    )) as LiveConnectInternalCore).run {
        getRetrofitService(LiveConnectApiService::class.java)?.run {
            getEmailSignUpInfo(AuthData.SendEmailInfoRequest(email = email)).enqueue(
                SignUpEmailInfoCallback(
                    callback,
                    this@getSignUpEmailInfoRequest.liveConnectContext,
                ),
            )
        } ?: run {
            // Reached when getRetrofitService returns null, so no request is sent.
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available",
                ),
            )
        }
    }
}
