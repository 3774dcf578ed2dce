package com.m800.liveconnect.mobile.sdk.core.presence

/**
 * LiveConnectPresenceManager is an interface to check the connection state and manage the background connection
 */
interface LiveConnectPresenceManager {

    /**
     * Checks if user is connected, return true if user is connected, otherwise false.
     * @return true if user is connected, otherwise false.
     */
    val isConnected: Boolean

    /**
     * Enable or disable keeping the connection in background for the authenticated user
     *
     * @param isKeepConnection Toggle keeping the connection in background
     */
    fun keepConnectionInBackground(isKeepConnection: Boolean)
}
