/*
 * Sends a renewed SDP for the given call and completes the caller's deferred with the response, so
 * the caller awaits the result through its own deferred. API errors are logged and sent to the
 * call log. One error code also sets the shared isIgnoreError flag, which the caller can read
 * after awaiting.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun LCCallWrapperImpl.sendReNewSdpResponse(
            isIgnoreError: Ref.BooleanRef,
            callId: String,
            request: CallEntryData.LCCallSdpRequest,
            deferred: CompletableDeferred<ApiResponse<Unit>?>) {

    callEntryService?.reNewSdp(request, callId)?.enqueue(
        object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(t: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    logger.errorException(TAG, "sendReNewSdp fail", throwable)
                }
                // Only API error exceptions carry a code; other throwables are logged above but
                // never reach the call log.
                if (throwable is M800ApiErrorException) {
                    logger.i(TAG, "sendReNewSdp fail code = " + throwable.code + " ")
                    // a previous request has already failed, so this error is ignored
                    if (throwable.code == 5010210) {
                        isIgnoreError.element = true
                        logger.i(TAG, "sendReNewSdp fail has previous request failed, ignore")
                    }
                    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.ERROR, callId, CallLogUtils.CallLogState.RENEW_SDP, "CID: $callId, Error: ${throwable.message}")
                }
                // On failure the response is usually null, so awaiting callers must handle null as
                // well as the flag.
                deferred.complete(t)
            }
        }
    ) ?: deferred.complete(null)
}
