package com.m800.sdk.core.message

interface LiveConnectMessageConnectionListener {
    /**
     * CONNECTING is the transient state between the other two.
     */
    enum class LiveConnectConnectionState {
        CONNECTED, DISCONNECTED, CONNECTING
    }

    /**
     * This method will be called when the connection status of the iM
     * service changes.
     *
     * @param connectionState The new connection status of the iM service.
     */
    fun onMessageConnectionChange(connectionState: LiveConnectConnectionState?)
}
