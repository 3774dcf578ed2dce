/*
 * Shows a single-button alert with the another-inquiry pickup error strings. setCancelable(false)
 * stops back and outside taps from closing it, so only the OK button, which has no listener,
 * remains.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

internal fun ToolbarHelper.showAnotherInquiryErrorDialog() {
    LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setTitle(R.string.mc_inquiry_pickupError_anotherInquiry_title)
        .setMessage(R.string.mc_inquiry_pickupError_anotherInquiry_msg)
        .setPositiveButton(R.string.lc_common_text_OK, null)
        .setCancelable(false)
        .show()
}
