/*
 * Click handler for the denoise entry in the conference bottom sheet. It flips the call manager's
 * denoise setting, relabels the entry from the resulting state, and closes the sheet.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceCallBottomDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.call.internal.impl.isDeNoiseEnable

internal class DenoiseToggleListener(
    private val binding: LcConferenceCallBottomDialogBinding,
    private val context: Context,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Writes the negation of the current isDeNoiseEnable value. If defaultInstance or
        // callManager is null, the write is skipped, but the label update below still runs.
        LiveConnectCore.defaultInstance?.callManager?.setDenoiseEnable(!isDeNoiseEnable())
        // Reads the state again after the toggle. When denoise is now on, the entry offers
        // disable; otherwise it offers enable.
        binding.tvCallDenoise.text = context.getText(
            if (isDeNoiseEnable()) R.string.lc_call_denoise_disable else R.string.lc_call_denoise_enable
        )
        dialog.dismiss()
    }
}
