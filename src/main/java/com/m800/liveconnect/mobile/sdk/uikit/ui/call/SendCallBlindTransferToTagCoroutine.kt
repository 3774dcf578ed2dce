/*
 * Starts a blind transfer of the current call to a tag. It reads the current call's data from the
 * view model and fetches the room to get its active inquiry id. It turns the camera off for video
 * calls, then asks the staff manager for the transfer and passes a SendCallBlindTransferCompletion
 * to report the outcome.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SendCallBlindTransferToTagCoroutine(
    private val viewModel: LiveConnectCallViewModel,
    private val tag: LiveConnectTag
){
    suspend fun CoroutineScope.sendCallBlindTransfer() {
        val callData = viewModel.callDataMap[viewModel.currentCallRoomId]
        val inviter = callData?.callSession?.callId
        // Without call info or a room id there is no room to fetch, so the method returns before
        // it touches the camera or sends anything.
        val data = callData?.callInfo ?. value ?: return
        val roomId = data.roomId ?: return
        val serviceId = getCurrentServiceId(viewModel.context)
        val inquiry: Deferred<LiveConnectRoom?>
        inquiry = deferize {
            LiveConnectCore.defaultInstance?.roomManager?.fetchRoom(serviceId, roomId)
        }
        val inquiryId = inquiry.await()?.activeInquiryId
        val isCameraOpen = viewModel.currentCallSession
        //先關影片
        if (isCameraOpen?.isIncludeVideo == true) {
            viewModel.setCamera(false)
        }

        logger.i(TAG(), "sendCallBlindTransferToTag fromCallId = $inviter, inquiryId = $inquiryId")
        // The request is sent only when both the inquiry id and the call id are non-empty;
        // otherwise nothing is sent, although the camera may already be off.
        if (!inquiryId.isNullOrEmpty() && !inviter.isNullOrEmpty()) {
            LiveConnectCore.defaultInstance?.staffManager?.sendInquiryCallBlindTransfer(
                inquiryId,
                inviter,
                null,
                tag.id,//TagId
                null,
                null,
                SendCallBlindTransferCompletion(
                    this@SendCallBlindTransferToTagCoroutine,
                    this@sendCallBlindTransfer,
                    inviter)
            )
        }
    }
}
