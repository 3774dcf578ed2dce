package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions

class AudioCallViewModel :
        BaseCallViewModel() {
    companion object {
        private val TAG = "LC#" + AudioCallViewModel::class.java.simpleName
    }
    
    var currentCallRoomId: String? = null
    private var isWarmTransferApiProcessing: Boolean = false

    fun warmTransferCall() {
        getLogger().i(TAG, "warmTransferCall isWarmTransferApiProcessing: $isWarmTransferApiProcessing")
        if (isWarmTransferApiProcessing) {
            return
        }
        // The flag is raised before any other check, so a second call returns at the guard above
        // even when this one stops early.
        isWarmTransferApiProcessing = true

        // A warm transfer joins two calls, so with fewer than two tracked calls there is nothing
        // to join.
        if (callDataMap.size < 2) {
            return
        }
        // The first call is the one that is not in the current call room
        val pair = callDataMap.toList().find { it.second.callSession?.callInfo?.roomId != currentCallRoomId }
        val firstCallData = pair?.second

        firstCallData?.let { firstCallDataItem ->
            val currentCallData = callDataMap[currentCallRoomId]
            if (currentCallData == null) {
                getLogger().e(TAG, "warmTransferCall currentCallData is null")
                return
            }
            val firstCallSession = firstCallDataItem.callSession
            if (firstCallSession == null) {
                getLogger().e(TAG, "warmTransferCall firstCallSession is null")
                return
            }
            val currentCallSession = currentCallData.callSession
            if (currentCallSession == null) {
                getLogger().e(TAG, "warmTransferCall currentCallSession is null")
                return
            }
            // The call leaving the room is the transfer source. The call in the current room is
            // the target.
            val fromCallId = firstCallSession.callInfo.callId
            if (fromCallId.isNullOrEmpty()) {
                getLogger().e(TAG, "warmTransferCall fromCallId is empty")
                return
            }
            val toCallId = currentCallSession.callInfo.callId
            if (toCallId.isNullOrEmpty()) {
                getLogger().e(TAG, "warmTransferCall toCallId is empty")
                return
            }
            firstCallDataItem.callInfo.value?.let { callInfo ->
                val liveConnectCallInfo = callInfo as LiveConnectCallInfo
                // An inquiry call takes its own transfer path and returns. All other calls fall
                // through to the generic transfer below.
                if (liveConnectCallInfo.isInquiryCall()) {
                    warmTransferInquiryCall(firstCallDataItem, currentCallData, currentCallSession, fromCallId, toCallId)
                    return
                }
            }
            warmTransferCall(currentCallData, currentCallSession, fromCallId, toCallId)
        } ?: let {
            getLogger().e(TAG, "warmTransferCall firstCallData is null")
        }
    }

    private fun warmTransferCall(currentCallData: BaseCallViewModel.CallData, currentCallSession: M800CallSession, fromCallId: String, toCallId: String) {
        // The transfer target depends on the current call's type. An on-net call is transferred to
        // a staff eId, an off-net call to a phone number, and any other type does nothing.
        when (currentCallSession.callInfo.callType) {
            CinnoxCallSession.CallType.ONNET -> {
                val toEId = currentCallData.eId
                if (!toEId.isNullOrEmpty()) {
                    warmTransferCall(M800WarmTransferCallOptions.initToStaff(
                        fromCallId = fromCallId,
                        toCallId = toCallId,
                        eId = toEId
                    ), false)
                } else {
                    getLogger().e(TAG, "warmTransferCall toEid is null or empty")
                }
            }
            CinnoxCallSession.CallType.OFFNET -> {
                // For an off-net call, the remote display name is used as the phone number to
                // transfer to.
                val toNumber = currentCallSession.remoteDisplayName
                if (!toNumber.isNullOrEmpty()) {
                    warmTransferCall(M800WarmTransferCallOptions.initToNumber(
                        fromCallId = fromCallId,
                        toCallId = toCallId,
                        phoneNumber = toNumber
                    ), true)
                } else {
                    getLogger().e(TAG, "warmTransferCall toNumber is empty")
                }
            }
            else -> {}
        }
    }

}
