/*
 * Click handler for the recording entry in the bottom sheet. It starts recording when audio call
 * recording billing is enabled; otherwise it shows the call-recording upgrade dialog. The sheet
 * closes in both cases.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager

internal class ShowMoreDialogRecordingListener(
    private val context: Context,
    private val dialog: BottomSheetDialog,
    private val fragment: LiveConnectConferenceFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Comparing with true treats a null value as disabled, so an unset flag leads to the
        // upgrade dialog.
        if (UpgradeManager.isAudioCallRecordingBillingEnable.value == true) {
            fragment.mConferenceViewModel.startRecording()
        } else {
            UpgradeManager.showUpgradeDialog(context, Upgrade.CALL_RECORDING)
        }
        dialog.dismiss()
    }
}
