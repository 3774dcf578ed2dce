/*
 * Shows a single-button alert built from the native-contact no-contact strings, with the app name
 * formatted into the message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadNativeContactAction(private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Launched on the main dispatcher, so the dialog is built and shown on the UI thread
        // whatever thread invokes the action; the scope is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            val builder = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_native_contact_no_contact_dialog_title)
            // The description is a format string, and the app name fills its placeholder.
            val dialogDesc = context.getString(R.string.lc_native_contact_no_contact_dialog_desc)
            builder
                .setMessage(String.format(dialogDesc, CustomManager.getStringAppName()))
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }
}
