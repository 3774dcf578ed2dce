/*
 * Completes the hangup deferred with whatever response arrived. When the request failed, it first
 * logs the exception and sends an error call log.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal class CallHangupApiCallback(
    private val deferred: CompletableDeferred<ApiResponse<Unit>?>,
    private val wrapper: LCCallWrapperImpl,
    context: M800Context,
    ) :
    ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            wrapper.logger.errorException(
                wrapper.TAG,
                "hangup call fail",
                throwable
            )
            CallLogUtils.sendCallLog(
                    wrapper.logger, CallLogUtils.CALLLogType.ERROR, wrapper.callId,
                    CallLogUtils.CallLogState.HANGUP_Call_FAILED, "CID: ${wrapper.callId}, Error: ${throwable.message}"
            )
        }
        // This runs on success and failure alike, so the awaiting caller is always released. The
        // caller gets data unchanged, and the throwable is not passed on to it.
        deferred.complete(data)
    }
}
