/*
 * Builds and shows a one-button warning dialog before a call is made, using the title and message
 * strings for a suspended staff member.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

/**
 * Returns the dialog after it is shown; the OK button has no listener, so tapping it only closes
 * the dialog.
 */
internal suspend fun showMakeCallWarningDialog(
    context: Context,
): AlertDialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
    .setTitle(R.string.mc_suspened_staff_make_call_warning_title)
    .setMessage(R.string.mc_suspened_staff_make_call_warning_description)
    .setPositiveButton(R.string.lc_common_text_OK, null)
    .show()
