/*
 * Asks the LiveConnect API to blind-transfer an inquiry's call to another target and reports the
 * outcome through a (success, error) callback. The constructor captures every request value.
 * Invoking the object builds the request body and enqueues it, so the callback fires later, after
 * invoke has returned. If no API service is available, the callback runs at once with false and an
 * INVALID_DATA error, and nothing is sent.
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

internal class SendInquiryCallBlindTransferLambda(
    private val manager: LiveConnectStaffManagerImpl,
    private val callback: (Boolean, Throwable?) -> Unit,
    private val fromCallId: String?,
    private val toTag: String?,
    private val toAccessNumber: String?,
    private val toUserEid: String?,
    private val toNumber: String?,
    private val bossServiceId: String?,
    private val inquiryId: String?
) {

    suspend operator fun invoke() {
        // The cast requires manager.liveConnectCore to be a LiveConnectInternalCore; any other
        // core makes it throw before the callback is reached.
        val apiService = (manager.liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

        if (apiService != null) {
            // Only number and eId are filled here, while country code and local number stay null;
            // toUserEid is sent both in this object and as toEid below.
            val tollFreeFixPstn =
                CallEntryData.TollFreeFixPstn(countryCode = null, localNumber = null, number = toNumber, eId = toUserEid)

            val request = InquiryData.BlindTransferCallRequest(
                fromCallId = fromCallId,
                toAccessNumber = toAccessNumber,
                toEid = toUserEid,
                toTag = toTag,
                tollFreeFixPstn = tollFreeFixPstn
            )

            apiService.blindTransferCallInquiry(bossServiceId = bossServiceId, inquiryId, request)
                .enqueue(
                    object : LiveConnectApiResponseCallback<ApiResponse<Unit?>>(manager.liveConnectContext) {
                        // A non-null error means failure and the response body is never read, so
                        // one callback call is made per response.
                        override fun onApiResponseResult(data: ApiResponse<Unit?>?, error: Throwable?) {
                            error?.let {
                                callback(false, error)
                                return
                            }
                            callback(true, null)
                        }
                    }
                )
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
