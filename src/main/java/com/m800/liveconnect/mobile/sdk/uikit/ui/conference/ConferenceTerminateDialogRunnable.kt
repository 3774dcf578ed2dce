/*
 * Shows the wrapped dialog builder each time it is run, building a new dialog on every run.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import androidx.appcompat.app.AlertDialog

internal class ConferenceTerminateDialogRunnable(
    private val dialog: AlertDialog.Builder
) : Runnable {
    override fun run() {
        dialog.show()
    }
}
