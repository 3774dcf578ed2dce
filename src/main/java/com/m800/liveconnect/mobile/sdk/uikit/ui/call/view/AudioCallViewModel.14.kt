package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaff
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallTransferFailedToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInquiryCallTransferSuccessToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallOptions
import com.m800.sdk.core.internal.error.M800ApiErrorException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioCallViewModel(internal val context: Context?) : BaseCallViewModel() {

    companion object

    private val TAG = "LC#AudioCallViewModel"

    private var isInquiryCallWarmTransferred = false

    private var isWarmTransferApiProcessing = false

    private fun warmTransferInquiryCall(
        warmTransferInquiryCallOptions: M800WarmTransferInquiryCallOptions,
        isToOffnet: Boolean,
        name: String
    ) {
        LiveConnectCore.getDefaultInstance()?.callManager?.warmTransferCall(warmTransferInquiryCallOptions) { _, error ->
            if (error != null) {
                logger.errorException(TAG, "warmTransferInquiryCall error", error)

                // Only off-net transfers map the API error code to a balance check; on-net
                // failures go straight to the generic toast.
                if (isToOffnet) {
                    // an off-net transfer may fail for lack of balance, which gets its own dialog
                    if (error is M800ApiErrorException) {
                        if (TransferError.fromValue(error.code) == TransferError.CALL_INSUFFICIENT_BALANCE) {
                            showInsufficientBalanceNormalDialog()
                        }
                    }
                }
                // The failure toast shows even after the insufficient-balance dialog, and neither
                // shows when context is null.
                context?.let { showCallTransferFailedToast(it) }

                // Cleared only on failure; on success it stays set, so a second warm transfer from
                // this view model is not reset here.
                isWarmTransferApiProcessing = false
                return@warmTransferCall
            }

            logger.i(TAG, "warmTransferInquiryCall success")
            // Marks the inquiry call as handed over; it is set only when the callback reports no
            // error.
            isInquiryCallWarmTransferred = true
            context?.let { showInquiryCallTransferSuccessToast(it, name) }
        }
    }

    fun makeAttendedTransferCall(transferStaff: TransferStaff) {

        // With a null context nothing happens at all: no failure intent is sent and no log is
        // written.
        context?.let {
            val serviceName = getCurrentServiceName(it)
            // A missing service name is reported as an outgoing-call failure, while a missing eId
            // below only logs and returns.
            if (serviceName.isEmpty()) {
                logger.e(TAG, "no service name in callContact")
                sendOutgoingCallFailedIntent()
                return
            }

            val uuid: String? = transferStaff.contact.eId

            if (uuid == null) {
                logger.e(TAG, "makeAttendedTransferCall, no eId")
                return
            }

            val callType = transferStaff.callType

            // The transfer runs on an IO-dispatched scope not tied to the view model, so it is not
            // cancelled when the view model goes away.
            CoroutineScope(Dispatchers.IO).launch {
                attendedTransferCall(serviceName, uuid, this@AudioCallViewModel, callType, transferStaff)
            }
        }

    }
}
