/*
 * Fetches the call configuration from the call entry service and applies it to the wrapper. The
 * service's callback is turned into an awaitable value with deferize. A null result reports a
 * failed call start. Otherwise the call start is reported as successful, callId becomes the
 * pre-session id, the ICE transport type is stored and the ICE servers are handed to the peer
 * connection listener. In both cases finishCallConfigInfo is then launched on the main dispatcher.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.impl.IceServerHelper
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.M800IceTransportType
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun LCCallWrapperImpl.fetchCallConfigInfo() {
        val getCallConfigRequest =
        deferize<ApiResponse<CallEntryData.CallConfig>?> {
            val apiCallback: ApiResponseCallback<ApiResponse<CallEntryData.CallConfig>> =
                object : ApiResponseCallback<ApiResponse<CallEntryData.CallConfig>>(m800Context) {
                    override fun onApiResponseResult(
                        result: ApiResponse<CallEntryData.CallConfig>?,
                        throwable: Throwable?
                    ) {
                        // The throwable is not checked, so a failed request is treated as a
                        // failure below only when its result is also null.
                        complete(result)
                    }
                }
            if (null != callEntryService) {
                callEntryService!!.callConfig.enqueue(apiCallback)
            } else {
                complete(null)
                logger.e(TAG, "getTurnServerInfo failed,  callEntryService is null")
            }
        }

    val result = getCallConfigRequest.await()

    if (null == result) {
        logger.e(TAG, "getTurnServerInfo failed,  no result")
        sendCallStartEvent(false, callId, null)
    } else {
        logger.i(TAG, "getTurnServerInfo success")

        val turnServerInfo = getIceServerString(result.result?.turnServerInfo)
        val iceServer = IceServerHelper.stringToIceServer(turnServerInfo)
        // The start event is sent with the old callId, because the next line overwrites it with
        // the pre-session id, which may itself be null.
        sendCallStartEvent(true, callId, result.result?.preSessionId)
        callId = result.result?.preSessionId
        if (callId != null) {
                addExtraInfo(EXTRA_KEY_CALL_CID, callId!!)
        }
        iceTransportType = M800IceTransportType.fromValue(result.result?.iceTransportsType)
        peerConnectionListener?.setIceServer(iceServer)
    }
    // This runs on both the failure and the success path, so the follow-up step happens even when
    // the fetch fails.
    CoroutineScope(Dispatchers.Main).launch {
        finishCallConfigInfo()
    }
}
