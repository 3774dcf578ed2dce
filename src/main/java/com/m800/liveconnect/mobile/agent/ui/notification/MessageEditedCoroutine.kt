package com.m800.liveconnect.mobile.agent.ui.notification

/**
 * Coroutine for handling edited message notifications.
 * Checks if notification should be shown and displays it.
 *
 * @param roomId The room ID
 * @param seq The message sequence number
 * @param fromEid The sender's eid
 * @param text The message text
 */
class MessageEditedCoroutine(
    private val manager: MainNotificationManager,
    private val roomId: String,
    private val seq: Long,
    private val fromEid: String,
    private val text: String
) {
    suspend operator fun invoke() {
        // The check suspends and decides whether this sequence may still be shown; when it returns
        // false the edit produces no notification.
        if (manager.isAllowToShowEditedNotification(roomId, seq)) {
            manager.showEditedMessageNotification(roomId, seq, fromEid, text)
        }
    }
}
