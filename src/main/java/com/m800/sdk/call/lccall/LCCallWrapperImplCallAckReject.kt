/*
 * Sends the reject acknowledgement for the current call and completes the given deferred with a
 * (code, cid) pair. It follows the same one-retry flow as pickup but logs reject-specific states.
 * The attempt counter is a local variable captured by the single callback object, so each call to
 * this function starts from zero.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal fun LCCallWrapperImpl.callAckRejectRequest(deferred: CompletableDeferred<Pair<Int, String?>>) {
    // The reject request is retried once before the failure is reported
    var retryCount = 0
    val callReject = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            if (throwable == null) {
                CallLogUtils.sendCallLog(
                    logger, CallLogUtils.CALLLogType.INFO, callId,
                    CallLogUtils.CallLogState.REJECT_Call_SUCCESS, "CID: $callId"
                )
                // The code defaults to -1 when the response body is null, and the cid is then
                // null.
                deferred.complete(Pair(data?.code ?: -1, data?.cid))
                return
            } else {
                logger.e(TAG, "callReject : " + throwable.message, throwable)
                // Only the first failure triggers a resend. The incremented counter sends the next
                // failure to the else branch.
                if (retryCount == 0) {
                    logger.w(TAG, "Retry callReject")
                    retryCount++
                    callEntryService?.callReject(getCallId())?.enqueue(this)
                } else {
                    // Only M800ApiErrorException carries a server code and cid worth passing on
                    // and logging.
                    if (throwable is M800ApiErrorException) {
                        CallLogUtils.sendCallLog(
                            logger, CallLogUtils.CALLLogType.ERROR, callId,
                            CallLogUtils.CallLogState.REJECT_Call_FAILED, "CID: $callId, Error: ${throwable?.message}"
                        )
                        deferred.complete(Pair(throwable.code, throwable.cid))
                        return
                    }
                    // A non-API failure, such as one raised by the network layer, reports the
                    // fixed pair (-1, null).
                    deferred.complete(Pair(-1, null))
                    return
                }
            }
        }
    }
    callEntryService?.callReject(getCallId())?.enqueue(callReject)
}
