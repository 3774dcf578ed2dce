/*
 * Shows one notification that counts the undelivered messages. Its tap intent is built with the
 * INTENT_UNDELIVERED_MESSAGE request code.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.agent.INTENT_UNDELIVERED_MESSAGE
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.sdk.core.internal.message.M800Message

internal class UndeliveredMessageNotifier(
        private val notificationManager: MainNotificationManager,
        private val messages: List<M800Message>
) {

    fun show() {
        // show undelivered messages notification
        val pendingIntent = notificationManager.makePendingIntent(INTENT_UNDELIVERED_MESSAGE)

        // Counts of 100 or more are capped to the text "99+". For example, 150 messages show
        // "99+", 99 show "99", and an empty list shows "0".
        if (messages.size >= 100) {
            LiveConnectUINotificationCenterImpl(notificationManager.context)
                .showUndeliveredMessageUiNotification("99+", pendingIntent)
        } else {
            LiveConnectUINotificationCenterImpl(notificationManager.context)
                .showUndeliveredMessageUiNotification(messages.size.toString(), pendingIntent)
        }
    }
}
