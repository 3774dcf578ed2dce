package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallOptions
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.core.internal.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioCallViewModel(private val context: Context) : BaseCallViewModel() {
    enum class TransferButtonState {
        SELECT_TRANSFER, TRANSFER
    }

    /**
     * Transfers the current call to an outside phone number within the room's active inquiry;
     * every missing value logs an error and returns without transferring.
     */
    private fun makeBlindTransferOffnetCallForInquiry(callerId: String, phoneNumber: String) {
        val currentCallSession = currentCallSession
        if (currentCallSession == null) {
            logger.e(TAG, "blindTransferInquiryCall currentCallSession is null")
            return
        }

        // An empty call id is treated the same as a missing one: both stop the transfer before any
        // request is sent.
        val fromCallId = currentCallSession.callInfo.callId.takeIf { it.isNotEmpty() }
        if (fromCallId == null) {
            logger.e(TAG, "blindTransferInquiryCall fromCallId is empty")
            return
        }

        // Inquiry transfers also need the room, because the inquiry id is read from the room
        // rather than the call.
        val roomId = currentCallSession.callInfo.roomId?.takeIf { it.isNotEmpty() }
        if (roomId == null) {
            logger.e(TAG, "blindTransferInquiryCall roomId is null or empty")
            return
        }

        // The work runs on a new IO-dispatcher scope rather than a lifecycle-bound one, so it is
        // not cancelled when this view model is cleared; the room fetch needs a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            val serviceName = context.getCurrentServiceName()
            // Look up the room to find its active inquiry
            val room = deferize { fetchRoom(serviceName, roomId) }.await()

            // A null room from the fetch and a room with no or an empty active inquiry both end
            // here, logging and sending no transfer.
            val inquiryId = room?.activeInquiryId?.takeIf { it.isNotEmpty() }
            if (inquiryId == null) {
                logger.e("LC#CoroutineScope", "blindTransferInquiryCall inquiryId is null or empty")
                return@launch
            }

            blindTransferInquiryCall(
                blindTransferInquiryCallOptions = M800BlindTransferInquiryCallOptions.initToNumber(
                    inquiryId,
                    fromCallId,
                    callerId,
                    phoneNumber
                )
            )
        }
    }

    /**
     * Transfers the current call to an outside phone number without an inquiry; only the call id
     * is required, and the third option is passed as null.
     */
    private fun makeBlindTransferOffnetCallForNormal(callerId: String, phoneNumber: String) {
        val currentCallSession = currentCallSession
        if (currentCallSession == null) {
            logger.e(TAG, "blindTransferCallToStaff currentCallSession is null")
            return
        }

        val fromCallId = currentCallSession.callInfo.callId.takeIf { it.isNotEmpty() }
        if (fromCallId == null) {
            logger.e(TAG, "blindTransferCallToStaff fromCallId is empty")
            return
        }

        blindTransferCall(
            blindTransferCallOptions = M800BlindTransferCallOptions.initToNumber(
                fromCallId,
                callerId,
                null,
                phoneNumber
            )
        )
    }

    companion object {
        private const val TAG = "LC#AudioCallViewModel"
    }

    interface CallQualityListener {
        fun onCallQualityChange(newQuality: CallQuality)
        fun onCall3pccFailedChanged(isDisplayPoorNetwork: Boolean)
    }

    interface EngagementAddContactListener {
        fun onNeedToAddEngagementContact(isCallEnd: Boolean, args: LiveConnectVisitorContactEditPageArgs)
    }
}
