package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * Coroutine lambda for showing a success snack bar message.
 *
 * @param msg The message to display
 */
class JoinedSnackBarCoroutine(
    private val manager: MainNotificationManager,
    private val msg: String
) {
    operator fun invoke() {
        val snackBar = LiveConnectSnackBar.makeText(
            manager.context,
            msg,
            R.drawable.ic_check,
            CustomManager.getColorSuccessful(),
            0
        )
        snackBar?.show()
    }
}
