/*
 * Sends the local answer SDP for the call named by callId and acts on the outcome. A null response
 * removes the peer connection and ends the call with an error. Any other response moves the state
 * forward, notifies the listener and logs the answer.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse

internal suspend fun LCCallWrapperImpl.sendAnswer(tmpBranch: String?, sdp: String?, callId: String?) {
    val sdpRequest = CallEntryData.LCCallSdpRequest(tmpBranch, sdp)
    val responseDeferred = sendAnswerResponse(sdpRequest, callId).await()
    if (responseDeferred == null) {
        logger.e(TAG, "makeCallAnswer  no result")
        removePeerConnection()
        terminateSelf(M800CallResult.ERROR, "error", null)
    } else {
        // Only statuses at or below ESTABLISHED are promoted, so a later status is never moved
        // back to TALKING.
        if (state <= CallStatus.ESTABLISHED) {
            state = CallStatus.TALKING
        }
        if (sdp != null) {
            peerConnectionListener?.onLocalAnswerSendFinish(sdp)
        }
        CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, this.callId, CallLogUtils.CallLogState.ANSWER_SDP, "CID: ${this.callId}")
        logger.i(TAG, "makeCallAnswer success ")
    }
}
