/*
 * Sends an offnet call offer through the wrapper's call entry service and suspends until the API
 * callback delivers a response, then moves the call's state from that response. A null response
 * removes the peer connection and ends the call with ERROR. Any other response is passed to the
 * wrapper, and then the call is either hung up with CANCEL, if it was destroyed or terminated in
 * the meantime, or set to ESTABLISHED.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

/**
 * Executes the offnet call offer request and updates call state based on the response.
 */
internal class DialOffnetCallLambda(
    private val request: CallEntryData.LCCallOfferRequest,
    private val wrapper: LCCallWrapperImpl,
    private val phoneNumber: String,
    private val eId: String,
    private val roomId: String
) {
    suspend operator fun invoke() {
        // The block wraps the callback-based request as a nullable deferred value, and await
        // suspends until complete is called.
        val apiResponse = deferize<ApiResponse<CallEntryData.LCCallOfferResult>?> {
            val apiCallback = object : ApiResponseCallback<ApiResponse<CallEntryData.LCCallOfferResult>>(wrapper.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<CallEntryData.LCCallOfferResult>?, throwable: Throwable?) {
                    throwable?.let {
                        // Errors are recorded twice: once in the call log under the OFFER_SDP
                        // state, and once to the logger with the exception.
                        CallLogUtils.sendCallLog(
                            wrapper.logger,
                            CallLogUtils.CALLLogType.ERROR,
                            wrapper.callId,
                            CallLogUtils.CallLogState.OFFER_SDP,
                            "CID: ${wrapper.callId}, Error: ${it.message}"
                        )
                        wrapper.logger.errorException(wrapper.TAG, "dial, offnet call fail", it)
                    }
                    // complete runs whether or not an error was reported, so the awaiting
                    // coroutine resumes on every callback.
                    complete(data)
                }
            }
            // If there is no service or no call object, the block completes with null at once so
            // the await cannot hang, and the call is then ended with ERROR.
            wrapper.callEntryService?.makeCallOffer(request)
                ?.enqueue(apiCallback) ?: complete(null)
        }.await()

        if (apiResponse == null) {
            wrapper.logger.e(wrapper.TAG, "make offnet call no result")
            // The peer connection is removed before terminating, so it is released when no offer
            // result came back.
            wrapper.removePeerConnection()
            wrapper.terminateSelf(M800CallResult.ERROR, "error", null)
            return
        }

        wrapper.handleCallWrapperResult(apiResponse.result)
        apiResponse.result?.callId

        // Checked before setting ESTABLISHED, so a call ended while the offer was pending is hung
        // up with CANCEL.
        if (wrapper.callStatus == CallStatus.DESTROYED
            || wrapper.callStatus == CallStatus.TERMINATED
        ) {
            wrapper.callHangup(M800CallResult.CANCEL, "cancel")
            return
        }
        wrapper.setState(CallStatus.ESTABLISHED)
    }
}
