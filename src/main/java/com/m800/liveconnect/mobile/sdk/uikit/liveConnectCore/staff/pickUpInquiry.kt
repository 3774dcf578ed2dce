/*
 * Asks the server to assign an inquiry to the given user, and reports success as a Boolean through
 * the callback. The request carries the user's eId and a room type chosen by isReplyOnCall. A
 * missing API service ends at once with false and an INVALID_DATA error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.InquiryData

internal suspend fun LiveConnectStaffManagerImpl.pickUpInquiry(
    callback: (Boolean, Throwable?) -> Unit,
    bossServiceId: String,
    inquiryId: String,
    user: LiveConnectUserBase,
    isReplyOnCall: Boolean
) {
    // The core is cast to its internal type to reach the Retrofit service.
    val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java) ?: return callback(
        false,
        LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "Api service is not available")
    )

    // isReplyOnCall true sends roomType "CALL"; false sends "IM".
    apiService
        .pickUpInquiry(organizationId = bossServiceId, inquiryId = inquiryId, request = InquiryData.PickUpInquiryRequest(user.eId, roomType = if (isReplyOnCall) "CALL" else "IM"))
        .enqueue(
            object : LiveConnectApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, t: Throwable?) {
                    // Any throwable counts as failure; the response body is never read.
                    if (t != null) {
                        return callback(false, t)
                    }

                    // With no throwable, the pick-up counts as done, even if data is null.
                    return callback(true, null)
                }
            }
        )
}
