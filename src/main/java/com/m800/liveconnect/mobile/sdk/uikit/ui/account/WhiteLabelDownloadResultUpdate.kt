/*
 * Dismisses the loading dialog first. On success it asks the fragment to show its close-app
 * dialog. On failure it shows a single-button alert with a fixed message, whose OK button has no
 * listener and only closes the alert.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

internal fun showWhiteLabelDownloadResult(
    loadingDialog: AlertDialog,
    isSuccess: Boolean,
    fragment: DebugModeFragment,
    context: Context,
) {
    loadingDialog.dismiss()
    if (isSuccess) {
        fragment.showCloseAppDialog()
    } else {
        LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogSingleButtonTheme,
        )
            .setMessage("White label custom data download failed!!")
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .show()
    }
}
