/*
 * Handles the reply to a call pickup request and turns it into a CallAckResult on the given
 * deferred, so a coroutine awaiting that deferred gets the outcome. A failure re-enqueues this
 * same callback through callEntryService.callPickup and counts the try in the shared retryCount. A
 * second failure, or a success, sends a call-log entry and completes the deferred.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CallAckPickupApiCallback(
    private val wrapper: LCCallWrapperImpl,
    private val retryCount: Ref.IntRef,
    private val deferred: CompletableDeferred<CallAckResult>,
    context: M800Context
) :
    ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            wrapper.logger.e(wrapper.TAG, "callAckPickup : ${throwable.message}", throwable)
            // The first failure is retried once before the result is reported
            if (retryCount.element == 0) {
                wrapper.logger.w(wrapper.TAG, "Retry callAckPickup")
                // The count is raised before the request is enqueued again, so when this same
                // instance sees the next failure the check above is false and it completes the
                // deferred. The counter is a Ref, so whoever created it shares the value.
                retryCount.element++
                wrapper.callEntryService?.callPickup(wrapper.callId)?.enqueue(this)
            } else {

                // The as? cast yields null for any throwable that is not an M800ApiErrorException.
                // Code, appendMessage and cid are only available from that exception type, and
                // every other error gets the fixed -1 result below.
                val apiException = throwable as? M800ApiErrorException
                if (apiException != null) {
                    CallLogUtils.sendCallLog(
                            wrapper.logger, CallLogUtils.CALLLogType.ERROR, wrapper.callId,
                            CallLogUtils.CallLogState.ACCEPT_Call_FAILED, "CID: ${wrapper.callId}, Error: ${throwable.message}"
                    )
                    deferred.complete(
                        CallAckResult(
                            apiException.code,
                            apiException.appendMessage,
                            apiException.cid
                        )
                    )
                } else {
                    deferred.complete(
                        CallAckResult(
                            -1,
                            "Unknown terminated reason",
                            null
                        )
                    )
                }
            }
        } else {
            CallLogUtils.sendCallLog(
                    wrapper.logger, CallLogUtils.CALLLogType.INFO, wrapper.callId,
                    CallLogUtils.CallLogState.ACCEPT_Call_SUCCESS, "CID: ${wrapper.callId}"
            )
            // A success with no response body still completes the deferred, with code -1 and a
            // null cid.
            deferred.complete(
                CallAckResult(
                    data?.code ?: -1,
                    null,
                    data?.cid
                )
            )
        }
    }
}
