/*
 * Shows a modal alert for the inquiry-closed pickup error, with a single OK button and no other
 * way to dismiss it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

class InquiryClosedDialog(private val context: Context) {

    suspend fun show(): AlertDialog {
        // With setCancelable(false), back press and outside touches are ignored, so only OK, with
        // its null listener, closes the dialog.
        return LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.mc_call_pickupError_inquiryClosed_title)
            .setMessage(R.string.mc_call_pickupError_inquiryClosed_msg)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .setCancelable(false)
            .show()
    }
}
