/*
 * Callbacks a listener implements to receive new, updated, cancelled and deleted messages, and
 * per-room batches of synced messages.
 */
package com.m800.sdk.core.internal.message

interface LiveConnectMessageListener {

    fun onNewMessage(message: M800Message, isPlaceholder: Boolean)

    fun onUpdateMessage(message: M800Message)

    fun onSyncMessages(roomId: String, messages: List<M800Message>)

    fun onCancelledMessage(message: M800Message)

    fun onDeleteMessage(message: M800Message)
}
