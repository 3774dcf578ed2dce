/*
 * Shows a single-button permission-denied alert over the activity that
 * LiveConnectActivityStateMonitor currently tracks, or logs an error when there is no such
 * activity.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

const val TAG = "RolePermissionUtils"

fun showRolePermissionDeniedDialog() {
    LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
        activity.runOnUiThread {
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_permission_denied)
                .setMessage(R.string.lc_permission_denied_detail)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ -> }
                .show()
        }
    } ?: getLogger().e(TAG, "showRolePermissionDeniedDialog no activity")
}
