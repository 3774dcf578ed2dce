/*
 * Sends the answer SDP for a session through callEntryService and returns a Deferred that
 * completes with the API response. A request error is logged and recorded as an ANSWER_SDP error
 * call log that carries the call id, before the Deferred is completed.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.Deferred

internal suspend fun LCCallWrapperImpl.sendAnswerResponse(
    sdp: CallEntryData.LCCallSdpRequest,
    sessionCallId: String?
): Deferred<ApiResponse<Unit>?> = deferize {
    val callback: ApiResponseCallback<ApiResponse<Unit>> =
        object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(
                result: ApiResponse<Unit>?,
                throwable: Throwable?
            ) {
                if (throwable != null) {
                    logger.errorException(TAG, "sendAnswer fail", throwable)
                    CallLogUtils.sendCallLog(
                        logger, CallLogUtils.CALLLogType.ERROR,
                        callId, CallLogUtils.CallLogState.ANSWER_SDP, "CID: $callId, Error: ${throwable.message}"
                    )
                }
                // The Deferred is completed on success and on error alike, so callers awaiting it
                // are not left suspended. After an error the value passed on may be null.
                complete(result)
            }
        }

    // Without a service the deferred is completed with null, so an await on it returns.
    callEntryService?.makeCallAnswer(
        sdp,
        sessionCallId,
    )?.enqueue(callback) ?: complete(null)

}
