/*
 * Keeps at most one non-cancelable loading dialog at a time in a single shared field: showDialog
 * closes any current dialog before building and showing a new one, and dismissDialog closes and
 * forgets it. A null context only logs a warning and shows nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

object LoadingDialog {

    private const val TAG = "LoadingDialog"

    private var dialog: AlertDialog? = null

    fun showDialog(context: Context?, onBtnClick: (() -> Unit)? = null) {
        if (context == null) {
            logger.w(TAG, "showDialog, context is null")
            return
        }

        dismissDialog()

        dialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setView(R.layout.lc_dialog_loading)
                .setNegativeButton(R.string.uikit_cancel) { di, _ ->
                    onBtnClick?.invoke()
                    // The cancel button runs the caller's callback and closes the dialog, but
                    // leaves the shared field set until dismissDialog runs.
                    di.dismiss()
                }
                .setCancelable(false)
                .show()
    }

    fun dismissDialog() {
        dialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        // Cleared even when the dialog was already closed, so the next showDialog starts fresh.
        dialog = null
    }

}
