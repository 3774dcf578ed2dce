/*
 * Moves a call's per-room data from the old room id to the new one after a transfer swap, then
 * rebuilds the call info for the new room and publishes it. The run method first rewires the view
 * model's call map and current room id. It then builds call info by call type: an on-net call is
 * prepared by a helper, while an off-net call loads the room and resolves its title and the other
 * side's staff user. Finally it posts the info, the session state and a cleared
 * transfer-processing flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffUserFromRoomParallel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall
import com.m800.sdk.call.LiveConnectCallDirection
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectCallType
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope

private class CallTransferSwapCallDataLambda(
    private val newRoomId: String,
    private val oldCallData: LiveConnectCallViewModel.CallData,
    private val oldRoomId: String,
    private val viewModel: LiveConnectCallViewModel,
    private val callSession: LiveConnectCallSession,
) {
    // Log tag built from the simple name of CoroutineScope, prefixed with "LC#".
    private fun logTag(): String {
        val scopeClass = CoroutineScope::class.java
        val name = when {
            // Cuts the binary name between the last '.' and the first '$', so "a.b.Outer$1" gives
            // "Outer".
            scopeClass.isAnonymousClass -> scopeClass.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            CoroutineScope::class.isCompanion -> scopeClass.enclosingClass?.simpleName
            else -> scopeClass.simpleName
        }
        return "LC#$name"
    }

    suspend fun run() {
        getLogger().i(logTag(), "handleCallTransferSwapCallData newRoomId = $newRoomId")
        oldCallData.callSession = callSession
        viewModel.currentCallRoomId = newRoomId
        viewModel.callDataMap[newRoomId] = oldCallData
        // The entry is stored under the new key before the old key is removed; if both ids are
        // equal, this removal deletes it, and the later reinsertion restores it.
        viewModel.callDataMap.remove(oldRoomId)
        val callType = callSession.type
        // Stays null for call types other than ONNET and OFFNET, so the posted call info and eId
        // become null.
        var callInfo: LiveConnectCallInfo? = null
        getLogger().i(logTag(), "handleCallTransferSwapCallData callType = $callType ")
        when (callType) {
            LiveConnectCallType.ONNET -> {
                callInfo = prepareCallInfoForOnnetCall(
                    newRoomId,
                    callSession,
                    callSession.direction == LiveConnectCallDirection.INCOMING,
                    viewModel.isVisitor,
                    null,
                )
            }
            LiveConnectCallType.OFFNET -> {
                val serviceId = viewModel.context.getCurrentServiceId()
                // Turns the callback-based lookup into a deferred that completes with the room, or
                // null, and suspends until then; the callback's second argument is ignored.
                val liveConnectRoom = deferize<LiveConnectRoom?> {
                    val deferred = this
                    RoomRepository.getRoom(serviceId, newRoomId, true) { room, _ -> deferred.complete(room) }
                }.await()

                val roomTitle = viewModel.context?.getRoomTitle(liveConnectRoom)
                // Null when the context or the room is null, which leaves avatar and eId null
                // below.
                val staffUser = viewModel.context?.let {
                    liveConnectRoom?.run {
                        getOtherSideStaffUserFromRoomParallel(
                            viewModel.context,
                            liveConnectRoom,
                            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                        )
                    }
                }
                // The display name falls back to the session's remote display name when no room
                // title is found.
                callInfo = LiveConnectCallInfo(
                    id = newRoomId,
                    displayName = roomTitle ?: callSession.remoteDisplayName,
                    number = "",
                    icon = null,
                    avatar = staffUser?.icon,
                    isVideoAllowed = true,
                    isMuted = false,
                    isConnected = true,
                    isInquiryRoom = liveConnectRoom?.type == LiveConnectRoomType.INQUIRY,
                    isTransferRequested = false,
                    isSameRoomTransfer = false,
                    isSameRoomCall = false,
                    isMuteOtherCalls = false,
                    eId = staffUser?.eId,
                    isWarmTransferCall = callSession.isWarmTransferCall,
                )
            }
            else -> {}
        }
        oldCallData.eId = callInfo?.eId
        oldCallData.callInfo.postValue(callInfo)
        viewModel.callDataMap[newRoomId] = oldCallData
        getLogger().i(logTag(), "handleCallTransferSwapCallData callInfo post currentCallRoomId = ${viewModel.currentCallRoomId}, callDataMap size = ${viewModel.callDataMap.size}")
        viewModel.currentCallState.postValue(callSession.state)
        // The flag is cleared last, only after the new room's data and state have been posted.
        viewModel.isTransferProcessingLiveData().postValue(false)
    }
}
