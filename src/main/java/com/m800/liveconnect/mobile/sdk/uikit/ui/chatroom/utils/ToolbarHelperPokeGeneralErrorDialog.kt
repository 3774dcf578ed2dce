/*
 * Shows an alert saying a missed inquiry failed to resume because of an unexpected error, with a
 * single OK button.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

internal suspend fun ToolbarHelper.ToolbarHelperPokeGeneralErrorDialog() {
    LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setTitle(R.string.lc_miss_inquiry_faild_to_resume)
        .setMessage(R.string.lc_error_text_unexpectedError)
        .setPositiveButton(R.string.lc_common_text_OK, null)
        .setCancelable(false)
        .show()
}
