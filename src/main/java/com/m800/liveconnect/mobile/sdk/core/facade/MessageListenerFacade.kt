/*
 * Callbacks for message events: a new message with a placeholder flag, a batch synced for one
 * room, and the deletion, update or cancellation of a single message.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface MessageListenerFacade {
    fun onNewMessage(message: MessageFacade, isPlaceholder: Boolean)

    fun onSyncMessages(roomId: String, messages: List<MessageFacade>)

    fun onDeleteMessage(message: MessageFacade)

    fun onUpdateMessage(message: MessageFacade)

    fun onCancelledMessage(message: MessageFacade)
}
