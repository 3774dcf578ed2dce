package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.sdk.core.internal.message.M800Message

/**
 * Coroutine for handling updated message notifications.
 * Checks if the notification should be shown and displays it.
 *
 * @param message The updated M800Message
 */
class UpdateMessageCoroutine(
    private val manager: MainNotificationManager,
    private val message: M800Message
) {
    suspend operator fun invoke() {
        val roomId = message.roomID ?: return
        // A message without a sequence is checked as sequence 0 rather than skipped.
        val seq = message.sequence ?: 0L
        if (manager.isAllowToShowEditedNotification(roomId, seq)) {
            manager.showIncomingMessageNotification(message)
        }
    }
}
