/*
 * Moves an audio call's data from the old room to the new one after a call transfer, and rebuilds
 * the displayed call info. It rekeys the model's callDataMap and current room id. It then builds a
 * LiveConnectCallInfo, either from the onnet helper or, for offnet calls, from the new room
 * fetched through RoomRepository and awaited. Finally it posts the info, the session state and a
 * cleared transfer-processing flag. Only the offnet branch suspends.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffUserFromRoomParallel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall
import com.m800.sdk.call.CinnoxCallSession.CallType
import com.m800.sdk.call.CinnoxCallSession.Direction
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleCallTransferSwapCallData(
    newRoomId: String, oldCallData: BaseCallViewModel.CallData, callSession: M800CallSession,
    model: AudioCallViewModel,
    oldRoomId: String,
) {
    getLogger().i(LOG_TAG,"handleCallTransferSwapCallData newRoomId = $newRoomId")
    // The same CallData object is carried over, so its fields and LiveData follow the call to the
    // new room key.
    oldCallData.callSession = callSession
    model.currentCallRoomId = newRoomId
    // The entry is inserted under the new key before the old one is removed. If newRoomId equals
    // oldRoomId, the remove deletes the entry just added, and the later re-insert restores it.
    model.callDataMap[newRoomId] = oldCallData
    model.callDataMap.remove(oldRoomId)
    val callType = callSession.callInfo.callType
    getLogger().i(LOG_TAG,"handleCallTransferSwapCallData callType = $callType ")
    val callInfo: LiveConnectCallInfo? = when (callType) {
        CallType.ONNET -> {
            prepareCallInfoForOnnetCall(newRoomId, callSession, callSession.callInfo.direction
                    == Direction.INCOMING, model.isVisitor, null)
        }
        CallType.OFFNET -> { // fetch the new room to build the call info from it
            val currentServiceName = getCurrentServiceName(model.context)
            // The callback completes the deferred even on error, so the await always returns. A
            // failed fetch gives a null room, and the fields below fall back to the session or the
            // old info.
            val currentRoom: LiveConnectRoom? = deferize {
                RoomRepository.getRoom(currentServiceName, newRoomId, true) { room, throwable ->
                    if (throwable != null) {
                        getLogger().errorException("LC#CompletableDeferred", "showInquiryTerminatedNotification, getRoom error", throwable)
                    }
                    this.complete(room)
                }
            }.await()
            // With no context, roomTitle is null and the title falls back to the session's remote
            // display name.
            val roomTitle = model.context?.let { getRoomTitle(it, currentRoom) }
            val staffUser: M800Contact? = model.context?.let {
                currentRoom?.let { room -> getOtherSideStaffUserFromRoomParallel(it, room,
                    LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId) }
            }
            LiveConnectCallInfo(roomId = newRoomId, title = roomTitle ?: callSession.remoteDisplayName,
                subTitle = oldCallData.callInfo.value?.subTitle,
                description = oldCallData.callInfo.value?.description, avatarUrl = staffUser?.icon, isOffNet =
                true,
                noNameToUseInAvatar = true, isIncoming =
                callSession.callInfo.direction == Direction.INCOMING,
                isInquiryCall = currentRoom?.type == M800RoomType.INQUIRY,
                isCallForwarded = false, isConferenceCall = false, isPlayedRecordTone = false, isVideoCall = false,
                eId = staffUser?.eId, isWarmTransferCall = callSession.isWarmTransferCall,
                inquiry = oldCallData.callInfo.value?.inquiry)
        }
        else -> {
            // Any call type other than ONNET or OFFNET yields null info, which is still posted
            // below and clears eId.
            null
        }
    }
    oldCallData.eId = callInfo?.eId
    // postValue is used so the update is safe from a non-main thread; observers receive it later
    // on the main thread.
    oldCallData.callInfo.postValue(callInfo)
    model.callDataMap[newRoomId] = oldCallData
    getLogger().i(LOG_TAG,"handleCallTransferSwapCallData callInfo post currentCallRoomId = " +
            "${model.currentCallRoomId}, callDataMap size = ${model.callDataMap.size}")
    model.mCurrentCallState.postValue(callSession.state)
    // Cleared last, after the new info and state have been posted.
    model.isTransferProcessingLiveData.postValue(false)
}

private const val LOG_TAG = "LC#CoroutineScope"
