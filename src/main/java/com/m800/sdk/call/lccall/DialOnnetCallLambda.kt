/*
 * Sends an onnet call offer through the wrapper's call entry service and awaits the callback's
 * response before changing call state. When the request reports an error, the error is logged to
 * the call log and the logger. It is also turned into an M800CallSdkException, with a code
 * extracted from the throwable, and passed to the peer connection listener. A null response
 * removes the peer connection and terminates with ERROR. Otherwise the result goes to the wrapper,
 * and the call is cancelled if it ended meanwhile, or set to ESTABLISHED.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.call.common.CallUtils
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

/**
 * Executes the onnet call offer request and handles resulting state transitions.
 */
internal class DialOnnetCallLambda(
    private val wrapper: LCCallWrapperImpl,
    private val request: CallEntryData.LCCallOfferRequest
) {
    suspend operator fun invoke() {
        val apiResponse = deferize<ApiResponse<CallEntryData.LCCallOfferResult>?> {
            val apiCallback = object : ApiResponseCallback<ApiResponse<CallEntryData.LCCallOfferResult>>(wrapper.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<CallEntryData.LCCallOfferResult>?, throwable: Throwable?) {
                    throwable?.let {
                        CallLogUtils.sendCallLog(
                            wrapper.logger,
                            CallLogUtils.CALLLogType.ERROR,
                            wrapper.callId,
                            CallLogUtils.CallLogState.OFFER_SDP,
                            "CID: ${wrapper.callId}, Error:${it.message}"
                        )
                        wrapper.logger.errorException(wrapper.TAG, "dial, onnet call fail", it)
                        // The code is extracted from the throwable so listeners receive a typed
                        // SDK error rather than the raw exception.
                        val errorCode = CallUtils.getCallEntryApiErrorCode(it)
                        val callSdkException = M800CallSdkException(errorCode, it.message)
                        // The listener is optional, so if none is set the failure is only logged.
                        wrapper.peerConnectionListener?.onOfferCallFailed(callSdkException)
                    }
                    // complete is also called on the error path, so the dial coroutine always
                    // resumes, with whatever data arrived.
                    complete(data)
                }
            }
            // A missing service or a null call completes with null, which leads to the ERROR
            // termination below.
            wrapper.callEntryService?.makeCallOffer(request)?.enqueue(apiCallback) ?: complete(null)
        }.await()

        if (apiResponse == null) {
            wrapper.logger.e(wrapper.TAG, "make onnet call no result")
            wrapper.removePeerConnection()
            wrapper.terminateSelf(M800CallResult.ERROR, "error", null)
            return
        }

        wrapper.handleCallWrapperResult(apiResponse.result)
        apiResponse.result?.callId

        // A hangup during the pending offer leaves the status DESTROYED or TERMINATED, which is
        // answered here by cancelling before ESTABLISHED could be set.
        if (wrapper.callStatus == CallStatus.DESTROYED
            || wrapper.callStatus == CallStatus.TERMINATED
        ) {
            wrapper.callHangup(M800CallResult.CANCEL, "cancel")
            return
        }
        // This is reached only when the call was neither destroyed nor terminated while the offer
        // was in flight.
        wrapper.setState(CallStatus.ESTABLISHED)
    }

}
