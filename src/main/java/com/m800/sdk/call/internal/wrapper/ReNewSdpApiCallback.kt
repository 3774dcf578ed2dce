/*
 * Handles the response to a renew-SDP request for one call and hands the outcome back through a
 * deferred. Any error is logged. An M800ApiErrorException also logs its code, may set the caller's
 * shared ignoreError flag, and sends an error call log entry. The deferred is then completed, so
 * whoever awaits it resumes.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class ReNewSdpApiCallback(private val wrapper: LCCallWrapperImpl,
                          private val ignoreError: Ref.BooleanRef,
                          private val callId: String,
                          private val deferred: CompletableDeferred<ApiResponse<Unit>?>,
                          m800Context: M800Context):
        ApiResponseCallback<ApiResponse<Unit>>(m800Context) {

    override fun onApiResponseResult(result: ApiResponse<Unit>?, error: Throwable?) {
        error?.also {
            wrapper.logger.errorException(wrapper.TAG, "sendReNewSdp fail", it)
        }

        if (error is M800ApiErrorException) {
            wrapper.logger.i(wrapper.TAG, "sendReNewSdp fail code = ${error.code} ")
            // a previous request already failed; the caller ignores this error
            if (error.code == 5010210) {
                // ignoreError is a Ref shared with the code that built this callback. It is
                // written before deferred.complete below, so a caller that awaits the deferred
                // reads the final flag value.
                ignoreError.element = true
                wrapper.logger.i(wrapper.TAG, "sendReNewSdp fail has previous request failed, ignore")
            }
            CallLogUtils.sendCallLog(wrapper.logger, CallLogUtils.CALLLogType.ERROR, callId,
                    CallLogUtils.CallLogState.RENEW_SDP,
                    "CID: $callId, Error: ${error.message}")
        }
        // This runs on success and error alike, so the awaiting caller always resumes. Error
        // details reach it only through the flag and the logs.
        deferred.complete(result)
    }
}
