package com.m800.sdk.core.presence

/**
 * Public view of the LiveConnect connection, limited to querying state and background behaviour.
 */
interface LiveConnectPresenceManager {

    /**
     * Check if LiveConnect is connected to server.
     * @return true if connected to server, or false if else.
     */
    fun isConnected(): Boolean

    /**
     * Notify connection manager to keep the connection when the application enters background.
     *
     * @param isKeepConnection Keep connection or not.
     */
    fun keepConnectionInBackground(isKeepConnection: Boolean)
}
