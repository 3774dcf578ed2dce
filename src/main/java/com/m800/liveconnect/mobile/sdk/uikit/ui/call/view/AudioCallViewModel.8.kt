package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.Manifest
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfileData
import com.m800.sdk.core.internal.util.LiveConnectActivityStateMonitor

class AudioCallViewModel(
    private val context: Context
    ) : BaseCallViewModel() {

    companion object {
        private const val TAG = "LC#AudioCallViewModel"
    }

    private fun changeToBusyForPendingInquiry() {
        if (isVisitor) {
            return
        }

        // A null call state maps to Int.MAX_VALUE so it is skipped; only states ordered at or
        // before ESTABLISHED proceed, which relies on the enum's declaration order.
        if (mCurrentCallState.value?.ordinal ?: Int.MAX_VALUE > CinnoxCallSession.State.ESTABLISHED.ordinal) {
            return
        }

        // The status on the call's own inquiry wins; the one inside the connection data is used
        // only when the first is null.
        val inquiryStatus = getCurrentCallInfo()?.inquiry?.status ?: getCurrentCallInfo()?.connectionData?.inquiry?.status
        if (inquiryStatus == LiveConnectInquiryStatus.PENDING || inquiryStatus == LiveConnectInquiryStatus.TRANSFERRING) {
            val currentAvailability = getStaffProfileFromUser(LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser)?.availablity
            // A staff member already in Busy or CustomBusy keeps that status and sees no dialog.
            if (currentAvailability !is LiveConnectStaffAvailability.Busy &&
                            !(currentAvailability is LiveConnectStaffAvailability.CustomBusy)) {
                val busyData = LiveConnectCore.getDefaultInstance()?.staffManager?.busyList?.firstOrNull{ it.isDefaultBusy }
                // Without a default busy entry there is no id to send, so the status is left
                // unchanged.
                if (busyData == null) {
                    getLogger().e(TAG, "changeToBusyForPendingInquiry, defaultBusy is null")
                    return
                }
                // Only the availability and busy id are set; every other field is null.
                val profile = LiveConnectStaffProfileData(
                        null, null, null, null, null,
                        null, null, null, null, null,
                        null, LiveConnectStaffAvailability.Busy(busyData.id), busyData.id, null)
                getLogger().i(TAG, "changeToBusyForPendingInquiry")
                (LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser as? LiveConnectStaff)?.updateProfile(profile) { success, e ->
                    if (success == false) {
                        getLogger().w(TAG, "changeToBusyForPendingInquiry, Update Staff profile failed")
                    }
                    e?.let {
                        getLogger().errorException(TAG, "changeToBusyForPendingInquiry, Update Staff profile got error", it)
                    }
                }
                // The dialog is shown right after the update request is sent, without waiting for
                // its callback, so it still appears when the update fails.
                showStatusChangedDialog()
            }
        }
    }

    private fun showStatusChangedDialog() {
        LiveConnectActivityStateMonitor.getCurrentActivity()?.let { activity ->
            activity.runOnUiThread {
                val dialog = LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                        .setTitle(R.string.title_status_changed)
                        .setMessage(R.string.description_enquiry_busy_status)
                        .setCancelable(false)
                        .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                            dialog.dismiss()
                        }.create()

                dialog.show()
            }
        }
    }

    private fun sendCallHangupEvent() {
        val isVideoCall = getCurrentCallSession()?.isIncludeVideo() ?: false
        val isIncoming = getCurrentCallSession()?.callInfo?.direction == CinnoxCallSession.Direction.INCOMING
        // Nothing is sent when there is no session or call id.
        getCurrentCallSession()?.callInfo?.callId?.let { callId ->
            if (isVideoCall) {
                LiveConnectAnalytics.sendVideoCallAction(context, isIncoming, callId, M800AnalyticsParam.Action.HANGUP_CLICK)
            } else {
                LiveConnectAnalytics.sendAudioCallAction(context, isIncoming, callId, M800AnalyticsParam.Action.HANGUP_CLICK)
            }
        }
    }

    fun hangupOtherCall() {
        // Every session whose room id differs from currentCallRoomId is hung up, including all of
        // them when currentCallRoomId is null.
        for (callData in this.callDataMap.values) {
            if (callData.callSession?.callInfo?.roomId != currentCallRoomId) {
                callData.callSession?.hangup(true)
            }
        }
    }

    var currentCallRoomId: String? = null
    var isVisitor = false
    fun answer(requestIncludeLocalVideo: Boolean = false) {
        getLogger().i(TAG, "answer")
        // Video is included only when the camera permission is granted, the caller asked for it,
        // and the feature check returns Pass; any failure answers as audio only.
        val includeLocalVideo = callController.permissionHelper?.hasPermission(
                Manifest.permission.CAMERA) == true && requestIncludeLocalVideo && FeaturePermissionHelper.getInstance(context).checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass
        answerWithCheckPermission(includeLocalVideo)
    }
}
