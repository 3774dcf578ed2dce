/*
 * Handles clicks on the recording button of the video call. When call-recording billing is
 * enabled, it asks the view model to start recording and shows the recording warning. The result
 * callback hides the warning again and reacts to two error codes. When billing is off, an upgrade
 * dialog is shown instead. Either way the bottom sheet is then hidden.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.Context
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast

class RecordingButtonClickListener(private val fragment: LiveConnectVideoCallFragment, private val context : Context) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The value is compared with true, so a null LiveData value is handled like disabled
        // billing.
        if (UpgradeManager.isVideoCallRecordingBillingEnable.value == true) {
            fragment.mViewModel.startRecording { errorCode, _ ->
                fragment.setRecordingWarningVisibility(false)
                // Any other error code, or a null one, only hides the warning.
                when (errorCode) {
                    "9012007" -> {
                        LiveConnectAlertDialogBuilder(
                            context,
                            R.style.LiveConnectAlertDialogSingleButtonTheme
                        )
                            .setTitle(R.string.lc_call_alert_recording_not_support_title)
                            .setMessage(R.string.lc_call_alert_recording_pstn_not_support_message)
                            .setPositiveButton(R.string.lc_common_text_OK, null)
                            .show()
                    }
                    "9012005" -> {
                        // makeText may return null, so show is called only on a non-null toast.
                        LiveConnectToast.makeText(
                            context,
                            R.string.lc_call_toast_recordingFail_storage_message,
                            R.drawable.call_recording,
                            R.color.black,
                            0
                        )?.show()
                        // After the storage toast, the view model also gets an upgrade plan
                        // request for recording storage on the current session.
                        fragment.mViewModel.setUpgradePlanDialog(fragment.mViewModel.currentCallSession,
                            Upgrade.CALL_RECORDING_STORAGE
                        )
                    }
                }
            }
            fragment.setRecordingWarningVisibility(true)
        } else {
            UpgradeManager.showUpgradeDialog(context, Upgrade.CALL_RECORDING)
        }
        // postValue is used, so this is safe to call off the main thread, and it runs in both
        // branches.
        fragment.mViewModel.isBottomSheetDisplayed().postValue(false)
    }
}
