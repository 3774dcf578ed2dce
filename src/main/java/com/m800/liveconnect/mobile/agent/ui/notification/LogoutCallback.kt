/*
 * Handles the end of logout. It clears state through LogoutHelper, cancels every posted app
 * notification and then shows the kicked notification.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.app.NotificationManager
import android.content.Context

import com.m800.liveconnect.mobile.agent.utils.LogoutApiCallback
import com.m800.liveconnect.mobile.agent.utils.LogoutHelper

class LogoutCallback(
    private val notificationManager: MainNotificationManager
) : LogoutApiCallback {

    override fun onLogoutFailed(e: Throwable) {
        super.onLogoutFailed(e)
    }

    override fun onLogoutFinish(result: Boolean?) {
        super.onLogoutFinish(result)

        LogoutHelper.clear(notificationManager.context, notificationManager)
        val manager =
            notificationManager.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs before displayKickedNotification so that cancelAll cannot remove the kicked
        // notification just posted.
        manager.cancelAll()
        notificationManager.displayKickedNotification()
    }
}
