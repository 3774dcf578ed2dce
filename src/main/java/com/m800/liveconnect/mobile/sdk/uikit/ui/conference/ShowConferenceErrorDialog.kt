/*
 * Shows a generic unexpected-error alert titled Conference Call, using the delete-style dialog
 * theme, with one confirm button that has no click handler.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

internal fun showConferenceErrorDialogContent(context: Context) {
    LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogDeleteTheme).setTitle(
        R.string.lc_common_text_Conference_Call)
        .setMessage(R.string.lc_error_text_unexpectedError)
        .setPositiveButton(context.getString(R.string.lc_common_text_confirm), null)
        .show()
}
