/*
 * Click handler for the add-participants entry in the bottom sheet. It presents the
 * add-participants page with the fragment's conference info and then dismisses the sheet.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

internal class ShowMoreDialogAddParticipantsListener(
    private val dialog: BottomSheetDialog,
    private val fragment: LiveConnectConferenceFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // mConferenceInfo is read at click time, not when the listener is built.
        val fragmentArgs = LiveConnectConferenceArgs(fragment.mConferenceInfo)
        LiveConnectUIManager.navigator.presentPage(Page.CONFERENCE_ADD_PARTICIPANTS, fragmentArgs)
        dialog.dismiss()
    }
}
