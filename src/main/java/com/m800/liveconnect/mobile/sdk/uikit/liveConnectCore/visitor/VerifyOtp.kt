/*
 * Checks a visitor's OTP code for a phone number against the LiveConnect API and reports the
 * result through a callback. It builds the request from the manager's service and provision, then
 * enqueues it, so the outcome arrives from the response handler. If no service exists, the
 * callback fires immediately with an INVALID_DATA error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.PreChatPostChatData

/**
 * The callback gets (true, null) on success or (null, throwable) on failure. It never gets false.
 */
internal suspend fun verifyOtp(
    manager: LiveConnectVisitorManagerImpl,
    callback: (Boolean?, Throwable?) -> Unit,
    phoneNumber: String,
    otpCode: String
){
    val service = manager.getLiveConnectService()
    if (service != null) {
        val request = service.verifyVisitorOtpNumber(
            manager.liveConnectContext.provision.bossServiceId,
            PreChatPostChatData.PreChatPostOtpVerifyBody(
                "phoneNumber",
                phoneNumber,
                otpCode
            )
        )
        request.enqueue(
            object :
                LiveConnectApiResponseCallback<ApiResponse<Unit>>(manager.liveConnectContext) {
                // Success means only that no throwable came back. Data is ignored.
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        callback(true, null)
                    }
                }
            }
        )
    } else {
        callback(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "Api service is not available"
            )
        )
    }
}
