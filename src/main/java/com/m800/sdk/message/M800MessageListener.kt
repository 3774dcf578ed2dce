package com.m800.sdk.message

import com.m800.sdk.core.internal.message.M800Message

/**
 * Receives changes to messages.
 */
interface M800MessageListener {
    /**
     * Repopulate the list of messages that is associated to the roomId.
     */
    fun onSyncMessages(roomId: String, messages: List<M800Message>)

    /**
     * Repopulate one message.
     */
    fun onUpdateMessage(message: M800Message)

    /**
     * Called when a message is removed.
     */
    fun onDeleteMessage(message: M800Message)

    /**
     * A new message arrived; isPlaceholder tells whether it is a placeholder.
     */
    fun onNewMessage(message: M800Message, isPlaceholder: Boolean)

    /**
     * Called when a message is cancelled, as through cancelMessage.
     */
    fun onCancelledMessage(message: M800Message)
}
