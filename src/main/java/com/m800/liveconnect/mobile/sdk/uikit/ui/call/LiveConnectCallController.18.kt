package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LiveConnectCallController : LifecycleObserver {

    private var toConferencePrepareDialog: AlertDialog? = null

    /**
     * Keyed by room id. LinkedHashMap keeps entries in insertion order.
     */
    internal val handlingCallMap = LinkedHashMap<String, LiveConnectCallInfo>()

    private fun showDirectToConferencePrepareDialog() {
        // Nothing is shown when no activity is in the foreground. The dialog is not cancelable, so
        // it stays until the switch callback dismisses it.
        LiveConnectActivityStateMonitor.currentActivity?.let {
            CoroutineScope(Dispatchers.Main).launch {
                logger.i("LC#CoroutineScope", "showDirectToConferencePrepareDialog")
                toConferencePrepareDialog =
                    LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                        .setTitle(R.string.lc_alert_prepare_conference_call_title)
                        .setCancelable(false)
                        .create()
                toConferencePrepareDialog?.show()
            }
        }
    }

    private fun dismissToConferencePrepareDialog() {
        // The dialog is only dismissed when it is showing, so a dialog that was never created or
        // is already closed is left alone.
        if (toConferencePrepareDialog?.isShowing == true) {
            toConferencePrepareDialog?.dismiss()
        }
    }

    fun switchDirectCallToConference(targetList: List<SwitchConferenceTarget>) {
        val mgr = LiveConnectCore.defaultInstance?.callManager
        val currentCallSession = getCurrentCallSession()
        val roomId = currentCallSession?.callInfo?.roomId
        // Stays empty when no context is available
        var title = ""
        // Without a room id there is no entry in handlingCallMap to build the title from, so the
        // switch is abandoned.
        if (roomId == null) {
            logger.w("LC#LiveConnectCallController", "switchDirectCallToConference no roomId. ")
            return
        }
        // Profile lookup and preference reads run on IO. The title is filled in before the switch
        // request, so an absent context sends an empty title rather than aborting.
        CoroutineScope(Dispatchers.IO).launch {
            val callInfo = handlingCallMap[roomId]
            val context = LiveConnectCore.defaultInstance?.context
            if (context != null) {
                val userName =
                    getStaffProfileFromUser(LiveConnectCore.defaultInstance?.authenticationManager?.currentUser)
                        ?.let { getUserNameFromProfile(it) } ?: ""
                // Inquiry calls put the case number in the title. If the inquiry or its case
                // number is null, the string gets "null" through formatting.
                if (callInfo?.isInquiryCall == true) {
                    val inquiry = callInfo.inquiry
                    val caseNo = inquiry?.displayCaseNumber
                    title =
                        String.format(
                            context.getString(R.string.lc_inquiry_call_to_conference_room_title, userName, caseNo),
                        )
                } else {
                    title =
                        String.format(
                            context.getString(R.string.lc_staff_call_to_conference_room_title, userName),
                        )
                }
            }

            val currentId = currentCallSession?.callInfo?.callId
            // The switch needs the current call id. An empty id is treated the same as a missing
            // one.
            if (!currentId.isNullOrEmpty()) {
                val isVideoEnabled = currentCallSession?.isLocalVideoEnabled ?: false
                val isMute = currentCallSession?.isMuted ?: false
                val preference = LiveConnectCore.defaultInstance?.context?.let { getPreferences(it) }
                // A missing preference passes null as the caller id to the switch request.
                val selectedCallerId = preference?.getString("pref_key_selected_caller_id", null)
                logger.i(
                    "LC#CoroutineScope",
                    "switchDirectCallToConference local video enable = $isVideoEnabled, isMuted = $isMute",
                )
                // The callback runs on whatever thread the call manager uses, so dismissal is
                // posted to Main because the dialog must be touched from the UI thread.
                mgr?.switchDirectCallToConference(
                    currentId,
                    title,
                    selectedCallerId,
                    targetList,
                    { _, _ ->
                        launch(Dispatchers.Main) { dismissToConferencePrepareDialog() }
                    },
                )
            } else {
                logger.w("LC#CoroutineScope", "switchDirectCallToConference no current id. ")
            }
        }
    }

    private fun handleFeaturePermissionResult(result: FeaturePermissionHelper.FeaturePermissionResult): Boolean {
        // Returns true when the caller may proceed. Visitors are never blocked by role denial or
        // by running out of free call time. Any other denial shows a dialog and returns false.
        return if (result is FeaturePermissionHelper.BillingDeny) {
            if (result.upgrade ==
                Upgrade.FREE_CALL_TIME &&
                isVisitor()
            ) {
                true
            } else {
                UpgradeManager.showUpgradeDialog(result.upgrade)
                false
            }
        } else if (result is FeaturePermissionHelper.RoleDeny) {
            if (isVisitor()) {
                true
            } else {
                showRolePermissionDeniedDialog()
                false
            }
        } else {
            true
        }
    }

    /**
     * A duration of zero or less does nothing, so no ringtone plays and no dialog is shown.
     */
    internal fun playNoBalanceRingtoneAndShowDialog(duration: Int) {
        if (duration > 0) {
            run {
                getCallManager()?.m800AudioController?.playRingtone(CinnoxRingtoneType.INSUFFICIENT_BALANCE)
            }
            showNoBalanceEndCallDialog(duration)
        }
    }
}
