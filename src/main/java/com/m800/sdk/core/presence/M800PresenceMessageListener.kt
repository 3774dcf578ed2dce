/*
 * Defines a single-method callback that receives a ControlChannelMessage along with its type
 * string.
 */
package com.m800.sdk.core.presence

interface M800PresenceMessageListener {
    fun onMessageReceived(type: String, data: ControlChannelMessage)
}
