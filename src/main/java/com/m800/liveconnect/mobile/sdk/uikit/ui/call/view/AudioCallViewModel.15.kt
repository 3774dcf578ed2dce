package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaffCallType
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleBlindTransferFailError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.checkAndShowBlockCnWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

class AudioCallViewModel(val context: Context) : BaseCallViewModel() {

    companion object

    private val TAG: String = "LC#" + AudioCallViewModel::class.java.simpleName
    internal lateinit var mVideoControlViewModel: VideoControlViewModel

    /**
     * Blind transfer a call to a given destination.
     * @param toStaff the destination staff to transfer
     */
    fun blindTransferCallToStaff(
        toStaff: TransferStaff
    ) {
        // An active inquiry call takes a separate transfer path, so none of the session, call id
        // or eId checks below apply to it.
        getCurrentCallInfo().let {
            if (it?.isInquiryCall == true) {
                blindTransferInquiryCall(toStaff)
                return
            }
        }
        val currentCallSessionLocal = getCurrentCallSession()
        if (currentCallSessionLocal == null) {
            logger.e(TAG, "blindTransferCallToStaff currentCallSession is null")
            return
        }
        // An empty call id is treated the same as a missing one; the transfer is dropped with only
        // a log entry and no callback.
        val fromCallId = currentCallSessionLocal.callInfo.callId.takeIf { it.isNotEmpty() }
        if (fromCallId == null) {
            logger.e(TAG, "blindTransferCallToStaff fromCallId is empty")
            return
        }
        // Both ONNET and OFFNET transfers need a non-empty eId, even when transferring to a phone
        // number.
        val eId = toStaff.contact.eId?.takeIf { it.isNotEmpty() }
        if (eId == null) {
            logger.e(TAG, "blindTransferCallToStaff toEid is null or empty")
            return
        }
        // The camera is turned off before a video call is handed over.
        if (currentCallSessionLocal.isIncludeVideo) {
            mVideoControlViewModel.setCameraWithPermissionCheck(false)
        }
        // Caller id selected by the user, if any
        val callerId =
            LiveConnectCore.getDefaultInstance()?.let { liveConnectCore ->
                liveConnectCore.context?.let { it.getPreferences() }
                    ?.getString("pref_key_selected_caller_id", null)
            }
        when (toStaff.callType) {
            TransferStaffCallType.ONNET -> {
                blindTransferCall(
                    M800BlindTransferCallOptions.initToStaff(
                        fromCallId,
                        callerId,
                        eId
                    )
                )
            }

            TransferStaffCallType.OFFNET -> {
                // OFFNET additionally needs a non-empty display phone number; without one nothing
                // is sent.
                val toNumber = toStaff.displayPhoneNumber?.takeIf { it.isNotEmpty() }
                if (toNumber == null) {
                    logger.e(TAG, "blindTransferCallToStaff toNumber is null or empty")
                    return
                }
                blindTransferCall(
                    M800BlindTransferCallOptions.initToNumber(
                        fromCallId,
                        callerId,
                        eId,
                        toNumber
                    )
                )
            }
        }
    }

    private fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions
    ) {
        // If no core instance or call manager exists, the transfer is silently skipped and the
        // callback never runs.
        LiveConnectCore.getDefaultInstance()?.callManager?.blindTransferCall(
            blindTransferCallOptions
        ) { _, error ->
            LiveConnectActivityStateMonitor.currentActivity?.let {
                it.checkAndShowBlockCnWarningDialog(null, error)
            }
            // Failures are logged and passed to the shared blind-transfer error handler; success
            // is only logged.
            if (error != null) {
                logger.errorException(TAG, "blindTransferCall error", error)
                error.handleBlindTransferFailError()
                return@blindTransferCall
            }
            logger.i(TAG, "blindTransferCall success")
        }
    }

}
