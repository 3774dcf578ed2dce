/*
 * Handles the end-call button: a participant with owner permission gets a dialog to cancel, leave,
 * or terminate the conference, while anyone else leaves at once. If the fragment has no context,
 * such as when it is detached, an owner's tap does nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

internal class ConferenceEndClickListener(private val fragment: LiveConnectConferenceFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.hasOwnerPermission()) {
            fragment.context?.let {
                LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogDeleteTheme).apply {
                    setTitle(R.string.lc_conference_dialog_end)
                    setMessage(R.string.lc_conference_dialog_end_body)
                    setNegativeButton(fragment.getString(R.string.lc_common_text_cancel), null)
                    setNeutralButton(fragment.getString(R.string.lc_conference_dialog_leave)) { _, _ ->
                        fragment.mConferenceViewModel.leaveConference()
                    }
                    // Terminating also shows the recording-saved toast; leaving does not.
                    setPositiveButton(fragment.getString(R.string.lc_conference_dialog_end)) { _, _ ->
                        fragment.mConferenceViewModel.terminateConference()
                        fragment.showRecordStateToast(R.string.lc_call_noti_recordingSaved)
                    }
                }.show()
            }
        } else {
            // Without owner permission there is no confirmation, and the view model's leave call
            // runs directly.
            fragment.mConferenceViewModel.leaveConference()
        }
    }
}
