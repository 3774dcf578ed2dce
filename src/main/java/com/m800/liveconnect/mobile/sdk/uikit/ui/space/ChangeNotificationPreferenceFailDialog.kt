/*
 * Shows an alert when changing a space's notification preference fails. It picks unmute-failed or
 * mute-failed wording from the preference still held in the fragment's view model, and puts the
 * space subject into the message. The dialog is stored on the fragment, so a second call returns
 * early while it is showing. Closing it with OK or by cancelling redraws the fragment's status UI
 * from the held preference.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.sdk.core.room.LiveConnectRoomNotificationPreference

internal class ChangeNotificationPreferenceFailDialog(
    private val context: Context,
    private val fragment: LiveConnectSpaceProfileFragment
) {

    fun show() {
        // A null dialog counts as not showing.
        if (fragment.changeNotificationPreferenceFailDialog?.isShowing == true) return

        // A held MUTE selects the unmute-failed title; any other value, including null, selects
        // mute-failed.
        val title =
            if (fragment.mCardViewModel.currentRoomNotificationPreference.value?.first == LiveConnectRoomNotificationPreference.MUTE)
                R.string.lc_title_unmute_failed
            else
                R.string.lc_title_mute_failed

        val msg =
            if (fragment.mCardViewModel.currentRoomNotificationPreference.value?.first == LiveConnectRoomNotificationPreference.MUTE)
                context.getString(R.string.lc_msg_unmute_failed)
            else
                context.getString(R.string.lc_msg_mute_failed)

        fragment.changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(
            context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(title)
            .setMessage(String.format(msg, fragment.mCardViewModel.currentSpace.value?.subject))
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                fragment.mCardViewModel.currentRoomNotificationPreference.value?.let {
                        fragment.updateNotiPreferenceStatusUI(newStatus = it.first )
                }
            }
            .setOnCancelListener {
                fragment.mCardViewModel.currentRoomNotificationPreference.value?.let {
                    fragment.updateNotiPreferenceStatusUI(newStatus = it.first )
                }
            }
            .show()
    }
}
