/*
 * Toggles noise suppression on the shared call manager. It then relabels the button from the
 * resulting state and closes the fragment's bottom sheet.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.Context
import android.view.View
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.call.internal.impl.isDeNoiseEnable

internal class DenoiseButtonClickListener(private val denoiseBtn: TextView,
                                          private val fragment: LiveConnectVideoCallFragment,
                                          private val context: Context) : View.OnClickListener
{
    override fun onClick(view: View?) {
        // If the core instance or its call manager is null, the toggle is skipped, but the label
        // below is still refreshed from the current state.
        LiveConnectCore.defaultInstance?.callManager?.run {
            setDenoiseEnable(!isDeNoiseEnable())
        }
        // The state is read after the toggle, so while denoise is on the button shows the disable
        // string.
        val text = if(isDeNoiseEnable()) R.string.lc_call_denoise_disable else R.string.lc_call_denoise_enable
        denoiseBtn.text = context.getText(text)
        fragment.bottomSheetDialog.dismiss()
    }
}
