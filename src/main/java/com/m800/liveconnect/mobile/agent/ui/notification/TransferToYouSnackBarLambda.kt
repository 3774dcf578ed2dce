/*
 * Shows a success-styled snack bar, with a check icon and the configured success colour, telling
 * the agent an inquiry was transferred to them.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

internal suspend fun transferToYouSnackBarLambda(
    mainNotificationManager: MainNotificationManager,
) {
    // When makeText returns null, nothing is shown; transferPickedUpLambda calls this inside
    // withContext(Dispatchers.Main).
    LiveConnectSnackBar.makeText(
        mainNotificationManager.context,
        mainNotificationManager.context.getString(R.string.lc_inquiry_transfer_toyou_success_toast_msg),
        R.drawable.ic_check,
        CustomManager.getColorSuccessful(),
        0,
    )?.show()
}
