package com.m800.sdk.core.internal.presence

/**
 * Interface definition for a callback to be invoked when a presence message of a given type
 * is received.
 */
interface M800PresenceMessageListener {
    /**
     * The type argument lets one listener tell apart the message kinds it receives.
     */
    fun onMessageReceived(type: String, data: ControlChannelMessage)
}
