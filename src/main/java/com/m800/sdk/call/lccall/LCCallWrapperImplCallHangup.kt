/*
 * Ends the current call by awaiting the hangup request, logging the outcome, removing the peer
 * connection and terminating the wrapper with the given result, reason and any cid from the
 * server. The deferize block receives the deferred as this, and the callback completes it with the
 * response body, so the request becomes a value that can be awaited. Success is judged only by
 * whether that value is non-null.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

internal suspend fun LCCallWrapperImpl.hangupCall(result: M800CallResult, reason: String) {
    val response: ApiResponse<Unit>? = deferize<ApiResponse<Unit>?> {
        val deferred = this
        val hangup = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                throwable?.let {
                    logger.errorException(TAG, "hangup call fail", it)

                    CallLogUtils.sendCallLog(
                        logger, CallLogUtils.CALLLogType.ERROR, callId,
                        CallLogUtils.CallLogState.HANGUP_Call_FAILED, "CID: ${getCallId()}, Error: ${it?.message}"
                    )
                }

                // The deferred is completed on the error path too, so await resumes after a failed
                // request.
                deferred.complete(data)
            }

        }
        val service = callEntryService
        if (service != null) {
            service.callHangup(getCallId()).enqueue(hangup)
        } else {
            // With no service, no request is sent. Completing with null lets teardown still run.
            deferred.complete(null)
            logger.e(
                TAG,
                "hangup call failed,  callEntryService is null"
            )
        }
    }.await()
    // A null response covers both a missing service and a callback that delivered no body.
    if (response == null) {
        logger.e(TAG, "hangup call failed,  no result")
    } else {
        CallLogUtils.sendCallLog(
            logger, CallLogUtils.CALLLogType.INFO, callId,
            CallLogUtils.CallLogState.HANGUP_Call_SUCCESS, "CID: ${getCallId()}"
        )
    }

    // Teardown runs whether the request succeeded or not. The cid is null when there was no
    // response.
    removePeerConnection()

    terminateSelf(result = result, reason = reason, cid = response?.cid)
}
