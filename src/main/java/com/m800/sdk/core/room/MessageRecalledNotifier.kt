/*
 * Forwards a recalled message's room id and sequence, which may be null, to a chat notification
 * listener.
 */
package com.m800.sdk.core.room

internal class MessageRecalledNotifier(private val notiListener: NotiListener, private val roomId: String, private val seq: Long?) : (M800ChatNotificationListener) -> Unit {
    override fun invoke(chatNotificationListener: M800ChatNotificationListener) {
        chatNotificationListener.onMessageRecalled(roomId, seq)
    }
}
