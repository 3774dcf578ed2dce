/*
 * Sends the local answer SDP for a call and applies the outcome to the wrapper. run suspends until
 * the request callback completes a deferred. A null result, including the case where
 * callEntryService is missing, removes the peer connection and terminates the call with ERROR. A
 * non-null result advances the state to TALKING if needed, passes the sent SDP to the listener and
 * logs success.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize
import kotlin.Unit

internal class SendAnswerAction(private val wrapper: LCCallWrapperImpl,
                                private val tmpBranch: String,
                                private val sdp: String?,
                                private val callId: String) {
    suspend fun run() {
        val data = CallEntryData.LCCallSdpRequest(tmpBranch, sdp)
        var result: ApiResponse<Unit>? = deferize<ApiResponse<Unit>?> {
            deferred ->
            val callback = object : ApiResponseCallback<ApiResponse<Unit>>(wrapper.m800Context) {
                override fun onApiResponseResult(result: ApiResponse<Unit>?, error: Throwable?) {
                    error?.let {
                        wrapper.logger.errorException(wrapper.TAG,"sendAnswer fail",it)
                        CallLogUtils.sendCallLog(wrapper.logger, CallLogUtils.CALLLogType.ERROR, wrapper.callId,
                                CallLogUtils.CallLogState.ANSWER_SDP,
                                "CID: ${wrapper.callId}, Error: ${it.message}")
                    }
                    // The deferred is completed whether or not error is set, so run never stays
                    // suspended. run treats only a null result as failure.
                    deferred.complete(result)

                }
            }

            // If callEntryService is null, no request is sent and the deferred is completed with
            // null, so run takes the failure path.
            wrapper.callEntryService?.makeCallAnswer(data, callId)?.enqueue(callback) ?: deferred.complete(null)
        }.await()

        if (result == null) {
            wrapper.logger.e(wrapper.TAG, "makeCallAnswer  no result")
            // The peer connection is dropped before terminateSelf reports the ERROR result with
            // zero numeric arguments.
            wrapper.removePeerConnection()
            wrapper.terminateSelf(CinnoxCallResult.ERROR, "error", 0, 0, null)
        } else {

            // States are compared by order. Any state at or before ESTABLISHED moves to TALKING,
            // and a later state is left unchanged.
            if (wrapper.getState() <= CallStatus.ESTABLISHED) {
                wrapper.setState(CallStatus.TALKING)
            }
            // The listener is notified only when there was an SDP to send. A null sdp with a
            // non-null result still takes the success path.
            sdp?.also {
                wrapper.peerConnectionListener?.onLocalAnswerSendFinish(it)
            }

            CallLogUtils.sendCallLog(wrapper.logger, CallLogUtils.CALLLogType.INFO, wrapper.callId,
                    CallLogUtils.CallLogState.ANSWER_SDP,
                    "CID: ${wrapper.callId}")

            wrapper.logger.i(wrapper.TAG, "makeCallAnswer success ")
        }

    }
}
