/*
 * Posts a trickle-ICE SDP for the given sip id and suspends until the callback completes the
 * deferred. Failures are only logged. A non-null response is logged as success and clears
 * isNeedTrickleIce, so a null result leaves that flag set.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

internal suspend fun LCCallWrapperImpl.sendTrickleIceRequest(sipId: String, sdp: String) {
  val sdpRequest = CallEntryData.LCCallSdpRequest(sdp = sdp)
  val result = deferize<ApiResponse<Unit>?> {
    val callBack = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
      override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // don't care about the api failure, just record the log
        if (throwable != null) {
          logger.errorException(TAG, "sendTrickleIce fail", throwable)
          CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.ERROR, callId,
              CallLogUtils.CallLogState.TRICKLE_ICE, "CID: $callId, Error: ${throwable.message}")
        }
        // Completes even after a failure, passing whatever data arrived; null data is then treated
        // as no result below.
        this@deferize.complete(data)
      }
    }

    // With a null callEntryService the request is skipped and the deferred completes with null.
    callEntryService?.trickleIce(sdpRequest, sipId)?.enqueue(callBack) ?: this@deferize.complete(null)
  }.await()

  // Null comes either from a missing callEntryService or from a callback that delivered null data.
  if (result == null) {
    logger.e(TAG, "sendTrickleIce  no result")
  }
  else {
    logger.i("M800CallPerformance", "sendTrickleIce success ")
    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId,
        CallLogUtils.CallLogState.TRICKLE_ICE, "CID: $callId")
    isNeedTrickleIce = false
  }
}
