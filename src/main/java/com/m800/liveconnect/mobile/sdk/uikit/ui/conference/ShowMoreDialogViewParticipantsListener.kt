/*
 * Click handler that opens the conference participants page only when the view model's
 * participants value is non-null. It dismisses the sheet either way.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

internal class ShowMoreDialogViewParticipantsListener(
    private val dialog: BottomSheetDialog,
    private val fragment: LiveConnectConferenceFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With a null participants value, no page is presented and the click only closes the
        // sheet.
        if (fragment.mConferenceViewModel.participants.value != null) {
            val fragmentArgs = LiveConnectConferenceArgs(fragment.mConferenceInfo)
            LiveConnectUIManager.navigator.presentPage(Page.CONFERENCE_PARTICIPANTS, fragmentArgs)
        }
        dialog.dismiss()
    }
}
