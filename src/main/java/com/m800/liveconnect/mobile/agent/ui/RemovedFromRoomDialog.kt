/*
 * Shows a single-button themed alert with the SDK's removed-by-host title and body strings. The OK
 * button gets no listener of its own, so this class runs no code when it is tapped.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

internal class RemovedFromRoomDialog(
    private val activity: MainActivity
) {
    operator fun invoke() {
        LiveConnectAlertDialogBuilder(
            activity,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(R.string.lc_conference_dialog_removedByHost)
            .setMessage(R.string.lc_conference_dialog_removedByHost_body)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .show()
    }
}
