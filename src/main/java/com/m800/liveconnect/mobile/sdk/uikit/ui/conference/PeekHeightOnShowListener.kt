package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceCallBottomDialogBinding

/**
 * Expects to be set as the dialog's show listener.
 */
internal class PeekHeightOnShowListener(
    private val peekBehavior: BottomSheetBehavior<*>,
    private val binding: LcConferenceCallBottomDialogBinding
) : DialogInterface.OnShowListener {

    /**
     * dynamically set bottomSheet peek height to the full height of the dialog's root view
     */
    override fun onShow(dialog: DialogInterface) {
        // Runs on show because the root view has been measured by then; before layout its height
        // would be zero, collapsing the peek height.
        peekBehavior.peekHeight = binding.root.height
    }
}
