/*
 * Posts a trickle-ICE SDP for the given call id through callEntryService. deferize turns the
 * callback-based enqueue into a suspending await. Errors are logged and reported as call logs, and
 * a non-null response clears isNeedTrickleIce.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

private suspend fun LCCallWrapperImpl.sendTrickleIce(sdp: String?, callId: String) {
  val request = CallEntryData.LCCallSdpRequest(
    sdp = sdp,
  )
  
  val sendResult = deferize<ApiResponse<Unit>?> {
    val apiCallback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
      override fun onApiResponseResult(data: ApiResponse<Unit>?, err: Throwable?) {
        if (err != null) {
          logger.errorException(TAG, "sendTrickleIce fail", err)
          CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.ERROR, getCallId(), CallLogUtils.CallLogState.TRICKLE_ICE, "CID: ${getCallId()}, Error: ${err.message}")
        }
        // complete runs on both the error and success paths, so the await resumes either way with
        // whatever data the callback received.
        complete(data)
      }
    }
    callEntryService?.trickleIce(request, callId)
      ?.enqueue(apiCallback)
  }.await()
  
  if (sendResult != null) {
    logger.i("M800CallPerformance", "sendTrickleIce success ")
    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, getCallId(), CallLogUtils.CallLogState.TRICKLE_ICE, "CID: ${getCallId()}")
    // Only a non-null response clears the flag, so a failed send leaves isNeedTrickleIce set.
    isNeedTrickleIce = false
  } else {
    logger.e(TAG, "sendTrickleIce  no result")
  }
}
