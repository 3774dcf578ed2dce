/*
 * Presence manager contract: connection status, keeping the connection in background, and
 * uninitialization.
 */
package com.m800.sdk.core.presence

interface M800PresenceManager {
    /**
     * Uninitialize presence manager.
     */
    fun uninitialize()

    fun isConnected(): Boolean

    fun keepConnectionInBackground(isKeepConnection: Boolean)
}
