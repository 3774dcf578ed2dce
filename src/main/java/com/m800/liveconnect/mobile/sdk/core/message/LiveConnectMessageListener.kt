/*
 * Callbacks that report single-message events (new, updated, deleted, cancelled) and a per-room
 * batch of messages from a sync.
 */
package com.m800.liveconnect.mobile.sdk.core.message

interface LiveConnectMessageListener {
    fun onNewMessage(message: LiveConnectMessage, isPlaceholder: Boolean)
    fun onUpdateMessage(message: LiveConnectMessage)
    fun onDeleteMessage(message: LiveConnectMessage)
    fun onCancelledMessage(message: LiveConnectMessage)
    fun onSyncMessages(roomId: String, messages: List<LiveConnectMessage>)
}
