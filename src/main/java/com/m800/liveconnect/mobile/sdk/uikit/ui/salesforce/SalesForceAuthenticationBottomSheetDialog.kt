/*
 * Shows a bottom sheet built from the auth dialog layout for the given fragment, and the close
 * icon dismisses it. If the fragment has no context, it only logs a warning.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAuthBottomDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class SalesForceAuthenticationBottomSheetDialog(val fragment: Fragment) {
    private val TAG = "SalesForceAuthenticationBottomSheetDialog"
    fun show() {
        val context = fragment.context
        // A fragment that isn't attached has no context, so the sheet can't be built and nothing
        // is shown.
        if (context == null) {
            getLogger().w(TAG, "SalesForceAuthenticationBottomSheetDialog, context is null")
            return
        }
        val dialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val binding = LcSfAuthBottomDialogBinding.inflate(fragment.layoutInflater)
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
