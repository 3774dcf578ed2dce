/*
 * Asks the server to move an inquiry's call from one call to another through an attended transfer,
 * and reports success as a Boolean through the callback. The request names both calls, the target
 * user, and a fixed PSTN entry built from the target number. A missing API service ends at once
 * with false and an INVALID_DATA error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.call.service.CallEntryData
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.InquiryData

internal suspend fun LiveConnectStaffManagerImpl.sendInquiryCallAttendedTransfer(
    callback: (Boolean, Throwable?) -> Unit,
    fromCallId: String,
    toCallId: String,
    toUserEid: String,
    toNumber: String,
    bossServiceId: String,
    inquiryId: String
) {
    // The core is cast to its internal type to reach the Retrofit service.
    val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java) ?: return callback(
        false,
        LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "Api service is not available")
    )

    // The PSTN entry reuses toUserEid as its etag, puts toNumber in phoneNumber, and sends prefix
    // and remark as null.
    apiService
        .attendedTransferCallInquiry(
            organizationId = bossServiceId,
            inquiryId = inquiryId,
            request = InquiryData.TransferCallRequest(
                fromCallId = fromCallId,
                toUserEid = toUserEid,
                toCallId = toCallId,
                fixedPstn = CallEntryData.TollFreeFixPstn(
                    prefix = null,
                    remark = null,
                    phoneNumber = toNumber,
                    etag = toUserEid
                )
            )
        ).enqueue(
            object : LiveConnectApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, t: Throwable?) {
                    // Any throwable reports false; otherwise the transfer counts as accepted,
                    // whatever data holds.
                    if (t != null) {
                        return callback(false, t)
                    }

                    return callback(true, null)
                }
            }
        )
}
