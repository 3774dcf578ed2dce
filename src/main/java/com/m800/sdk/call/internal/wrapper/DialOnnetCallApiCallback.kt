/*
 * Processes the reply to an onnet call offer in the same way as the offnet callback. A failure
 * fills the shared apiException Ref, logs the error and notifies peerConnectionListener with the
 * mapped error code. After that, the deferred is completed with data either way.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.common.CallUtils
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class DialOnnetCallApiCallback(
    private val deferred: CompletableDeferred<ApiResponse<CallEntryData.LCCallOfferResult>?>,
    private val apiException: Ref.ObjectRef<M800ApiErrorException>,
    private val wrapper: LCCallWrapperImpl,
    context: M800Context
): ApiResponseCallback<ApiResponse<CallEntryData.LCCallOfferResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<CallEntryData.LCCallOfferResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            apiException.element = throwable as? M800ApiErrorException
            // CallUtils maps the throwable to an SDK error code. That code decides the call-log
            // check below and is carried in the exception passed to onOfferCallFailed.
            val errorCode = CallUtils.getCallEntryApiErrorCode(throwable)
            if (errorCode != CinnoxCallSdkError.CALL_CONFLICT) {
                CallLogUtils.sendCallLog(wrapper.logger, CallLogUtils.CALLLogType.ERROR,
                    wrapper.callId, CallLogUtils.CallLogState.OFFER_SDP,
                    "CID: ${wrapper.callId}, Error:${throwable.message}")
            }
            wrapper.logger.errorException(
                wrapper.TAG,  "dial, onnet call fail",
                throwable)
            wrapper.peerConnectionListener?.onOfferCallFailed(
                CinnoxCallSdkException(errorCode, throwable.message)
            )
        }
        // The deferred also completes on failure, so an awaiting caller is never left waiting on
        // this callback. The caller then reads apiException for the cause.
        deferred.complete(data)
    }
}
