/*
 * Wires the call screen's record button: it applies a visibility given at construction and, on
 * click, either starts recording through the view model or shows an upgrade dialog. Failures
 * reported back by the recording callback are mapped to a snackbar or an alert, and the recording
 * warning is shown when recording starts and hidden when the callback reports.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import kotlinx.coroutines.CoroutineScope

internal class RecordButtonBinder(
    private val proxy: AudioCallProxy,
    private val recordBtnVisibility: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        proxy.mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvRecord.visibility = recordBtnVisibility
        proxy.mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvRecord.setOnClickListener {
            // Billing decides the path: when recording is not enabled, no recording is requested
            // and only the CALL_RECORDING upgrade dialog appears.
            if (proxy.isBillingRecordEnable()) {
                proxy.mAudioCallViewModel.startRecording { s, e ->
                    proxy.setRecordingWarningVisibility(false)
                    // With no context, nothing is shown, but the warning has already been hidden.
                    proxy.context?.let {
                        // Only these two codes produce UI; any other value of s is ignored here.
                        when (s) {
                            // recording failed for lack of storage
                            "9012005" -> {
                                LiveConnectSnackBar.makeText(it, R.string.lc_call_toast_recordingFail_storage_message, R.drawable.call_recording, R.color.black, Snackbar.LENGTH_SHORT)?.show()

                                // Besides the snackbar, the storage upgrade is stored on the view
                                // model for the current session rather than shown directly.
                                proxy.mAudioCallViewModel.setUpgradePlanDialog(proxy.mAudioCallViewModel.getCurrentCallSession(), Upgrade.CALL_RECORDING_STORAGE)
                            }

                            // recording is not supported on PSTN calls
                            "9012007" -> {
                                LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                    .setTitle(R.string.lc_call_alert_recording_not_support_title)
                                    .setMessage(R.string.lc_call_alert_recording_pstn_not_support_message)
                                    .setPositiveButton(R.string.lc_common_text_OK, null)
                                    .show()
                            }
                        }
                    }
                }
                // Shown right after the recording request is made; the callback above turns it off
                // again.
                proxy.setRecordingWarningVisibility(true)
            } else {
                UpgradeManager.showUpgradeDialog(Upgrade.CALL_RECORDING)
            }
        }
    }
}
