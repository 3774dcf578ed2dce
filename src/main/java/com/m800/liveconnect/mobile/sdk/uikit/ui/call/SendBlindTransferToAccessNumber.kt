/*
 * Blind-transfers the current call to an access number. It reads the call's data from the view
 * model and awaits a room lookup to learn the active inquiry. It then turns the camera off on
 * video calls and asks the staff manager to transfer the call within that inquiry, passing the
 * outcome to blindTransferResult.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.contact.LiveConnectAccessNumber
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendBlindTransferToAccessNumber(viewModel: LiveConnectCallViewModel, accessNumber: LiveConnectAccessNumber) {
    // Returns without doing anything when the current room has no call data.
    val holder = viewModel.callDataMap[viewModel.currentCallRoomId] ?: return
    val callId = holder.callSession?.callId
    val roomId = holder.callInfo?.value?.roomId ?: return
    val serviceId = getCurrentServiceId(viewModel.context)
    // Looks up the room to find its active inquiry
    val job = deferize<LiveConnectRoom?> {
        RoomRepository.getRoom(serviceId, roomId, true) { room, error ->
            if (error != null) {
                logger.errorException(TAG, "sendCallBlindTransferToAccessNumber, getRoom error", error)
            }
            complete(room)
        }
    }
    val fetchedRoom = job.await()
    val inquiryId = fetchedRoom?.activeInquiryId
    logger.i(TAG, "sendCallBlindTransferToAccessNumber fromCallId = $callId, inquiryId = $inquiryId,  ")
    if (viewModel.currentCallSession?.isIncludeVideo == true) {
        viewModel.setCamera(false)
    }
    // Without both ids nothing is sent, though the camera may already have been turned off.
    if (!inquiryId.isNullOrEmpty() && !callId.isNullOrEmpty()) {
        // Only the fifth argument is set, to the access number's id.
        LiveConnectCore.defaultInstance?.staffManager?.sendInquiryCallBlindTransfer(
            inquiryId,
            callId,
            null,
            null,
            accessNumber.id,
            null,
            blindTransferResult(viewModel, callId)
        )
    }
}
