/*
 * Hands a received message type and notification to a presence listener on the main dispatcher.
 */
package com.m800.sdk.core.internal.presence

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MqttNotifyMessageBlock(
    private val type: String,
    private val notification: ControlChannelMessage
) {
    operator fun invoke(listener: M800PresenceMessageListener) {
        // The coroutine runs in a fresh scope, so invoke returns before the listener runs.
        CoroutineScope(Dispatchers.Main).launch {
            listener.onMessageReceived(type, notification)
        }
    }
}
