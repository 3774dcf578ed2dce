/*
 * Shows a single-button alert saying a permission was denied, and keeps the dialog in
 * permissionDialog so that only one is visible at a time.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

internal fun MainActivity.showPermissionDeniedDialog() {
    // Nothing happens when a dialog is already showing or the activity is finishing, which
    // prevents stacked or orphaned dialogs.
    if (permissionDialog?.isShowing == true || isFinishing) {
        return
    }
    permissionDialog =
        LiveConnectAlertDialogBuilder(
            this,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        ).setTitle(R.string.lc_permission_denied)
            .setMessage(R.string.lc_permission_denied_detail)
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ -> }
            .show()
}
