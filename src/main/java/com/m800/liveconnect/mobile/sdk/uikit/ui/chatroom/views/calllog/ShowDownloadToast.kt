/*
 * Shows a short snackbar after a download: a plain success message on success, or a failure
 * message with an icon built from a layer drawable on failure.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.graphics.drawable.LayerDrawable

import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

fun RecordingCallLogView.showDownloadToast(isSuccess: Boolean) {
    if (isSuccess) {
        LiveConnectSnackBar.makeText(
            context,
            context.getString(R.string.lc_download_success),
            Snackbar.LENGTH_SHORT
        )?.show()
    } else {
        val message =
            context.resources.getString(R.string.lc_sharedMedia_notification_downloadFail)
        // The cast throws ClassCastException unless lc_toast_delete inflates to a layer-list
        // drawable.
        val icon = context.resources.getDrawable(
            R.drawable.lc_toast_delete,
            null
        ) as LayerDrawable
        icon.setLayerList()
        LiveConnectSnackBar.makeText(
            context,
            message,
            icon,
            Snackbar.LENGTH_SHORT
        )?.show()
    }
}
