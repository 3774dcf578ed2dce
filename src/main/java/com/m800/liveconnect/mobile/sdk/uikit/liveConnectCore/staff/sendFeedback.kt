/*
 * Posts feedback for an organization and reports success as a Boolean through the callback. When
 * the API service is missing, the callback gets false and an INVALID_DATA error, and no request is
 * made.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.FeedbackData

internal suspend fun LiveConnectStaffManagerImpl.sendFeedback(callback: (Boolean, Throwable?) -> Unit, bossServiceId: String, feedbackData: FeedbackData) {
    // The core is cast to its internal type to reach the Retrofit service.
    val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java) ?: return callback(
        false,
        LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "Api service is not available")
    )

    apiService
        .sendFeedback(organizationId = bossServiceId, feedbackData = feedbackData)
        .enqueue(
            object : LiveConnectApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, t: Throwable?) {
                    // Success depends only on whether a throwable arrived; the response content is
                    // ignored.
                    if (t != null) {
                        return callback(false, t)
                    }

                    return callback(true, null)
                }
            }
        )
}
