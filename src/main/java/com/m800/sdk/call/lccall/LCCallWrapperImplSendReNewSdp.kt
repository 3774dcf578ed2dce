/*
 * Sends the peer connection's current local SDP to the server as a renewal request for the current
 * call, then logs whether a response came back. The branch is consumed here: it is read and then
 * cleared.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

private suspend fun LCCallWrapperImpl.sendReNewSdp() {
  // The branch is captured before clearBranch so the request still carries the old value.
  val currentBranch = branch
  clearBranch()
  val description = peerConnection?.localDescription?.description
  
  val request = CallEntryData.LCCallSdpRequest(
    branch = currentBranch,
    sdp = description,
  )
  
  val currentCallId = getCallId()
  // A mutable holder passed into sendReNewSdpResponse, so its value can be read here after the
  // await.
  val isFailed = Ref.BooleanRef()
  val result = deferize(
    sendReNewSdpResponse(isFailed, currentCallId, request),
  ).await()
  if (result != null || isFailed.element) {
    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, currentCallId, CallLogUtils.CallLogState.RENEW_SDP, "CID: $currentCallId")
    logger.i(TAG, "sendReNewSdp success ")
    
  } else {
    logger.e(TAG, "sendReNewSdp  no result")
  }
}
