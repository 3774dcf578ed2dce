/*
 * Applies call configuration for an outgoing call, then starts peer connection and offer creation.
 * The configuration comes from the given CallConfig or, when none is passed, from an awaited
 * server request. The turn server info becomes the ICE server, preSessionId replaces cid, and the
 * transport type is set.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.impl.IceServerHelper
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.M800IceTransportType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun getCallConfigInfo(wrapper: LCCallWrapperImpl, callConfig: CallEntryData.CallConfig? = null) {
    if (callConfig != null) {
        wrapper.logger.i(wrapper.TAG, "getCallConfigInfo by config data")
        val iceServerString = wrapper.getIceServerString(callConfig.turnServerInfo)
        val iceServer = IceServerHelper.stringToIceServer(iceServerString)
        // Sent before cid is replaced, so the event carries the previous cid alongside the new
        // preSessionId.
        wrapper.sendCallStartEvent(true, wrapper.cid, callConfig.preSessionId)
        wrapper.cid = callConfig.preSessionId
        wrapper.cid?.let { callId ->
            wrapper.addExtraInfo(EXTRA_KEY_CALL_CID, callId)
            wrapper.addExtraInfo("real_call_id", callId)
            wrapper.addExtraInfo("has_real_call_id", "true")
        }
        wrapper.iceTransportType = M800IceTransportType.fromValue(callConfig.iceTransportsType)

        wrapper.peerConnectionListener?.setIceServer(iceServer)
    } else {
        val response = deferize { getCallConfigResponse(wrapper) }.await()
        // Null when callEntryService is missing or the request returned no result. A failed start
        // event is sent and no ICE server is set, but peer connection creation below still runs.
        if (response == null) {
            wrapper.logger.e(wrapper.TAG, "getTurnServerInfo failed,  no result")
            wrapper.sendCallStartEvent(false, wrapper.cid, null)
        } else {
            wrapper.logger.i(wrapper.TAG, "getTurnServerInfo success")
            val iceServerString = wrapper.getIceServerString(response.result?.turnServerInfo)
            val iceServer = IceServerHelper.stringToIceServer(iceServerString)
            wrapper.sendCallStartEvent(true, wrapper.cid, response.result?.preSessionId)
            wrapper.cid = response.result?.preSessionId
            wrapper.cid?.let { callId ->
                wrapper.addExtraInfo(EXTRA_KEY_CALL_CID, callId)
            }
            wrapper.iceTransportType = M800IceTransportType.fromValue(response.result?.iceTransportsType)
            wrapper.peerConnectionListener?.setIceServer(iceServer)
        }
    }
    // Launched in a new scope on the main dispatcher, so this function returns without waiting for
    // the offer.
    CoroutineScope(Dispatchers.Main).launch {
        createPeerConnectionAndOffer(wrapper)
    }
}
