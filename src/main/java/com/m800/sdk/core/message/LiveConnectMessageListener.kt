package com.m800.sdk.core.message

/**
 * Callbacks for message changes in a chat room.
 */
interface LiveConnectMessageListener {
    /**
     * This method is called when a message is added or sent by other participants to the chat room.
     *
     * @param message The new message that is added to the chat room.
     */
    fun onNewMessage(message: LiveConnectMessage, isPlaceholder: Boolean)

    /**
     * This method is called when a message is deleted from the chat room.
     *
     * @param message The message that is deleted.
     */
    fun onDeleteMessage(message: LiveConnectMessage)

    /**
     * This method is called when a message is updated in the chat room.
     *
     * @param message The message that is updated.
     */
    fun onUpdateMessage(message: LiveConnectMessage)

    /**
     * This method is called when a message sending or loading is canceled in the chat room.
     *
     * @param message The message that is canceled in the chat room.
     */
    fun onCancelledMessage(message: LiveConnectMessage)

    /**
     * This method is called when all messages below messageID are synchronized from mc, this listener will only be called when you are in the chat room.
     *
     * @param roomId roomId of the chat room.
     * @param messages messages synced from mc.
     */
    fun onSyncMessages(roomId: String, messages: List<LiveConnectMessage>)
}
