/*
 * Asks the API service to send an OTP code to the given phone number from a background coroutine,
 * and reports the outcome through callback. The body pairs the literal key "phoneNumber" with the
 * number and a null third field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.PreChatPostChatData
import kotlin.Unit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun LiveConnectVisitorManagerImpl.requestVisitorOtpCode(
    callback: (result: Boolean?, error: Throwable?) -> Unit,
    phoneNumber: String) {
    GlobalScope.launch {
        getLiveConnectService()?.run {
            val body = PreChatPostChatData.PreChatPostOtpVerifyBody("phoneNumber", phoneNumber, null)
            getVisitorOtpNumber(liveConnectContext.provision.bossServiceId,body).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit?>>(liveConnectContext) {
                override fun onApiResponseResult(apiResponse: ApiResponse<Unit?>?, throwable: Throwable?) {
                    // Unlike the inquiry reply, a failed call reports null rather than false.
                    // Success is true whenever no throwable arrives, since the Unit response
                    // carries nothing to check.
                    if (throwable != null) {
                        callback.invoke(null,throwable)
                        return
                    }
                    callback.invoke(true,null)
                }

            })
        } ?: run {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,"Api service is not available"))
        }
    }
}
