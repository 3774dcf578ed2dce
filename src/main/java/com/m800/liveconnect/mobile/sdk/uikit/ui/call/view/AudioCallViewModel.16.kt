package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaffCallType
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallOptions
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.util.deferize
import com.m800.sdk.core.visitor.LiveConnectTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioCallViewModel(val context: Context) : BaseCallViewModel() {

    companion object {
        private const val TAG = "LC#AudioCallViewModel"
    }

    lateinit var mVideoControlViewModel: VideoControlViewModel

    // Validates the current call session, call id and room, then resolves the active inquiry
    // and starts the blind transfer to a staff member, tag or access number.
    fun blindTransferInquiryCall(
        toStaff: TransferStaff? = null,
        toTag: LiveConnectTag? = null,
        toAccessNumber: LiveConnectAccessNumber? = null
    ) {
        // The session, call id and room id are checked synchronously, so a missing value stops the
        // transfer before any background work starts.
        val currentCallSession = getCurrentCallSession() ?: run {
            getLogger().e(TAG, "blindTransferInquiryCall currentCallSession is null")
            return
        }
        val fromCallId = currentCallSession.callInfo.callId
        if (fromCallId.isNullOrEmpty()) {
            getLogger().e(TAG, "blindTransferInquiryCall fromCallId is empty")
            return
        }
        val roomId = currentCallSession.callInfo.roomId
        if (roomId.isNullOrEmpty()) {
            getLogger().e(TAG, "blindTransferInquiryCall roomId is null or empty")
            return
        }

        // The room lookup and the transfer run off the caller's thread on an unscoped IO
        // coroutine, so this method returns before any of the later checks run, and their failures
        // are only logged.
        CoroutineScope(Dispatchers.IO).launch {
            val serviceName = getCurrentServiceName(context)
            val deferredRoom = deferize { roomFor(serviceName, roomId) }
            val room: LiveConnectRoom? = deferredRoom.await()
            val inquiryId = room?.activeInquiryId
            // A room with no active inquiry cannot be transferred, so a missing room and an empty
            // inquiry id end the attempt the same way.
            if (inquiryId.isNullOrEmpty()) {
                getLogger().e("LC#CoroutineScope", "blindTransferInquiryCall inquiryId is null or empty")
                return@launch
            }

            // The camera is turned off before the transfer is sent, and only for calls that
            // include video. This requires mVideoControlViewModel to be set first, or the lateinit
            // access throws.
            if (currentCallSession.isIncludeVideo) {
                mVideoControlViewModel.setCameraWithPermissionCheck(false)
            }

            val sharedPreferences =
                LiveConnectCore.getDefaultInstance()?.context?.getPreferences()
            // The caller id may be null when no preference is stored or no default core instance
            // exists; it is passed through to the transfer options unchanged.
            val roomCallerID =
                sharedPreferences?.getString("pref_key_selected_caller_id", null)
            // Only one target is used, checked in the order staff, tag, access number; if all
            // three are null the coroutine finishes without starting a transfer.
            toStaff?.apply {
                when (toStaff.callType) {
                    TransferStaffCallType.ONNET -> {
                        val toEid = toStaff.contact.eId
                        // An on-net transfer needs the staff eId, while an off-net one needs the
                        // displayed phone number.
                        if (toEid.isNullOrEmpty()) {
                            getLogger().e("LC#CoroutineScope", "blindTransferInquiryCall toEid is null or empty")
                            return@launch
                        }
                        val blindTransferInquiryCallOptions =
                            M800BlindTransferInquiryCallOptions.initToStaff(
                                inquiryId, fromCallId, roomCallerID, toEid)
                        blindTransferInquiryCall(blindTransferInquiryCallOptions)
                    }
                    TransferStaffCallType.OFFNET -> {
                        val toNumber = toStaff.displayPhoneNumber
                        if (toNumber.isNullOrEmpty()) {
                            getLogger().e("LC#CoroutineScope", "blindTransferInquiryCall toNumber is null or empty")
                            return@launch
                        }
                        val blindTransferInquiryCallOptions =
                            M800BlindTransferInquiryCallOptions.initToNumber(
                                inquiryId, fromCallId, roomCallerID, toNumber)
                        blindTransferInquiryCall(blindTransferInquiryCallOptions)
                    }
                    else -> { }
                }
                // Returning here means a non-null toStaff always wins: toTag and toAccessNumber
                // are ignored even when passed, and a staff entry whose call type is neither ONNET
                // nor OFFNET ends the transfer without sending anything.
                return@launch
            }

            toTag?.apply {
                val tagId = toTag.id
                val blindTransferInquiryCallOptions =
                    M800BlindTransferInquiryCallOptions.initToTag(
                        inquiryId, fromCallId, roomCallerID, tagId)
                blindTransferInquiryCall(blindTransferInquiryCallOptions)
                return@launch
            }

            toAccessNumber?.apply {
                val toLiveConnectAccessNumber: LiveConnectAccessNumber = toAccessNumber
                val toAccessId = toLiveConnectAccessNumber.id
                val blindTransferInquiryCallOptions =
                    M800BlindTransferInquiryCallOptions.initToAccessNumber(
                        inquiryId, fromCallId, roomCallerID, toAccessId)
                blindTransferInquiryCall(blindTransferInquiryCallOptions)
            }
        }
    }

}
