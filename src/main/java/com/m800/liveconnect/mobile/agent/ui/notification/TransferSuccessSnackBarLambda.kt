/*
 * Shows a snack bar saying the inquiry was transferred, with staffName filled into the format
 * string as-is, even when it is null.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar

internal suspend fun transferSuccessSnackBarLambda(
    mainNotificationManager: MainNotificationManager,
    staffName: String?,
) {
    // makeText may return null, in which case ?.show() does nothing; the caller invokes this on
    // the main dispatcher.
    LiveConnectSnackBar.makeText(
        mainNotificationManager.context,
        String.format(
            mainNotificationManager.context.resources.getString(R.string.lc_inquiry_transfer_success_toast_msg),
            staffName
        ),
        -1,
    )?.show()
}
