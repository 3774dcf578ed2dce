/*
 * Callback that receives the message connection's new state: connected, disconnected or
 * connecting.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface MessageConnectionListenerFacade {
    fun onMessageConnectionChange(connectionState: MessageConnectionStateFacade)

    enum class MessageConnectionStateFacade {
        CONNECTED, DISCONNECTED, CONNECTING
    }
}
