/*
 * Shows a notification that a space was joined. It passes the room ID, subject, message text,
 * avatar bitmap and tap intent, plus a shared title and text from resources.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.app.PendingIntent
import android.graphics.Bitmap

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl

internal class SpaceJoinedNotifier(
        private val notificationManager: MainNotificationManager,
        private val roomId: String,
        private val roomSubject: String,
        private val msg: String,
        private val avatarUrl: Bitmap,
        private val pendingIntent: PendingIntent
) {

    fun show() {
        // getInstance may return null, and then the safe call shows nothing. This uses the shared
        // instance rather than constructing a new notification center.
        LiveConnectUINotificationCenterImpl.getInstance(notificationManager.context)?.showSpaceActionUINotification(
                roomId,
                roomSubject,
                msg,
                avatarUrl,
                pendingIntent,
                notificationManager.context.getString(R.string.lc_space_joined_description_common_title),
                notificationManager.context.getString(R.string.lc_space_joined_description_common_text)
        )
    }
}
