/*
 * Click handler that calls the view model's setMuteAllParticipant and then dismisses the bottom
 * sheet.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShowMoreDialogMuteAllListener(
    private val dialog: BottomSheetDialog,
    private val fragment: LiveConnectConferenceFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.mConferenceViewModel.setMuteAllParticipant()
        dialog.dismiss()
    }
}
