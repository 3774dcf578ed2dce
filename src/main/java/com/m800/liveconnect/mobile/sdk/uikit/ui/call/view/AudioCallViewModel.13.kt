package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallTransferFailedToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallOptions
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Log tag built from the receiver's class name, prefixed with "LC#".
private inline val <reified T : Any> T.logTag: String
    get() {
        val clazz = T::class.java
        val name = when {
            // For an anonymous class the JVM name ends in "$<n>", so the tag takes the segment
            // between the last '.' and the first '$'.
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            // A companion's simple name is "Companion", so the enclosing class name is used
            // instead; this is the case for calls made from inside the companion.
            T::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

class AudioCallViewModel(savedStateHandle: SavedStateHandle, application: Application) :
    BaseCallViewModel(savedStateHandle, application) {

    companion object

    /**
     * Cleared only when the warm transfer call reports an error, which lets a failed transfer be
     * retried; success leaves it set.
     */
    private var isWarmTransferApiProcessing = false

    private val context: Context? = application.applicationContext

    /**
     * isOffnet decides only whether an insufficient-balance error also shows the balance dialog.
     */
    private fun warmTransferCall(warmTransferCallOptions: M800WarmTransferCallOptions, isOffnet: Boolean) {
        LiveConnectCore.getDefaultInstance()?.callManager?.warmTransferCall(warmTransferCallOptions) { _, e ->
            e?.let {
                logger.errorException(logTag, "warmTransferCall error", it)
                // The insufficient-balance dialog is shown only for off-net transfers whose error
                // is an M800ApiErrorException with a matching code; the failure toast is shown for
                // every error.
                if (isOffnet && (e as? M800ApiErrorException)?.let { error ->
                        TransferError.fromValue(error.code) == TransferError.CALL_INSUFFICIENT_BALANCE } == true) {
                    showInsufficientBalanceNormalDialog()
                }
                context?.let { ctx -> showCallTransferFailedToast(ctx) }
                isWarmTransferApiProcessing = false
            } ?: logger.i(logTag, "warmTransferCall success")
        }
    }

    private fun warmTransferInquiryCall(firstCallData: CallData, currentCallData: CallData, currentCallSession: M800CallSession,
                                        fromCallId: String, toCallId: String) {
        // An empty room id is treated like a missing one, so both stop here with the same log
        // line.
        val firstRoomId = firstCallData.callInfo.value?.roomId?.ifEmpty { null }
        if (firstRoomId != null) {
            // The room query waits on the network, so the lookup runs on the IO dispatcher in a
            // scope not tied to this view model.
            CoroutineScope(Dispatchers.IO).launch {
                // Look up the room to find its active inquiry
                val currentServiceName = context.getCurrentServiceName()
                val room = deferize { queryRoom(currentServiceName, firstRoomId) }.await()
                val inquiryId = room?.activeInquiryId?.ifEmpty { null }
                if (inquiryId != null) {
                    val callTitle = currentCallData.callInfo.value?.title
                    when (currentCallSession.callInfo.callType) {
                        CinnoxCallSession.CallType.OFFNET -> {
                            // Off-net transfers use the remote display name as the target number;
                            // when it is empty no request is sent.
                            val targetNumber = currentCallSession.remoteDisplayName.ifEmpty { null }
                            if (targetNumber != null) {
                                warmTransferInquiryCall(
                                    M800WarmTransferInquiryCallOptions.initToNumber(inquiryId, fromCallId, toCallId, targetNumber),
                                    isOffnet = true, callTitle
                                )
                            } else {
                                logger.e(logTag, "warmTransferInquiryCall toNumber is empty")
                            }
                        }
                        CinnoxCallSession.CallType.ONNET -> {
                            // On-net transfers need the current call's eId; when it is empty or
                            // null no request is sent.
                            val eId = currentCallData.eId?.ifEmpty { null }
                            if (eId != null) {
                                warmTransferInquiryCall(
                                    M800WarmTransferInquiryCallOptions.initToStaff(inquiryId, fromCallId, toCallId, eId),
                                    isOffnet = false, callTitle
                                )
                            } else {
                                logger.e(logTag, "warmTransferInquiryCall toEid is null or empty")
                            }
                        }
                        else -> {}
                    }
                } else {
                    logger.e(logTag, "warmTransferInquiryCall inquiryId is null or empty")
                }
            }
        } else {
            logger.e(logTag, "warmTransferInquiryCall roomId is null or empty")
        }
    }
}
