/*
 * Action that tells a chat notification listener which message, given by room and sequence number,
 * was recalled.
 */
package com.m800.sdk.core.internal.room

private class MessageRecalledAction (
    private val roomId: String,
    private val seq: Long
): (M800ChatNotificationListener) -> Unit {
    override fun invoke(listener: M800ChatNotificationListener) {
        listener.onMessageRecalled(
            roomId,
            seq
        )
    }
}
