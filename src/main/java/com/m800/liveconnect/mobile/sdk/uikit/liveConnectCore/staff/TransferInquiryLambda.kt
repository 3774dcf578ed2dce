/*
 * Transfers an inquiry to another staff member or tag through the LiveConnect API and reports the
 * outcome via a (Boolean, Throwable?) callback. invoke enqueues the call and returns without
 * waiting. When the response arrives, the callback receives false with the error, or true with
 * null. If no API service is available, it receives false and an INVALID_DATA error at once and no
 * request is sent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.InquiryData

internal class TransferInquiryLambda(
    private val manager: LiveConnectStaffManagerImpl,
    private val callback: (Boolean, Throwable?) -> Unit,
    private val bossServiceId: String?,
    private val inquiryId: String?,
    private val toStaffEId: String?,
    private val toTagId: String?
) {

    suspend operator fun invoke() {
        val apiService = (manager.liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

        if (apiService != null) {
            // The request carries toStaffEId and toTagId exactly as given, nulls included; nothing
            // here checks that either one is set.
            apiService.transferInquiry(
                bossServiceId,
                inquiryId,
                InquiryData.TransferInquiryRequest(toStaffEId, toTagId)
            )
                .enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit?>>(manager.liveConnectContext) {
                    override fun onApiResponseResult(data: ApiResponse<Unit?>?, error: Throwable?) {
                        error?.let {
                            callback(false, error)
                            return
                        }
                        callback(true, null)
                    }
                })
        } else {
            callback(
                false,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }
}
