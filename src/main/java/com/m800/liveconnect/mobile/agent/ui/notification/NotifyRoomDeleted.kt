/*
 * Shows a space notification that a room was deleted, using the event subject both as the title
 * and inside the localized text.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.sdk.core.room.LiveConnectRoomEventAction

fun MainNotificationManager.notifyRoomDeleted(
    eventAction: LiveConnectRoomEventAction,
    roomId: String
) {
    val text =
        String.format(
            context.getString(R.string.lc_notification_delete_room),
            eventAction.subject
        )
    // Unlike the invite path, the pending intent is built with no request code or extras.
    val pendingIntent = makePendingIntent()

    val uiNotificationCenterImpl =
        LiveConnectUINotificationCenterImpl.getInstance(context)

    // Skipped when the notification center instance is null.
    uiNotificationCenterImpl?.showSpaceActionUINotification(
        roomId,
        eventAction.subject,
        text,
        null,
        pendingIntent,
        context.getString(R.string.lc_notification_delete_room_common_title),
        context.getString(R.string.lc_notification_delete_room_common_text)
    )
}
