/*
 * Contract to query the presence connection, manage listeners, keep it alive in background, and
 * shut down.
 */
package com.m800.sdk.core.internal.presence

interface M800PresenceManager {
    fun isConnected(): Boolean
    fun registerListener(listener: M800PresenceListener)
    fun unregisterListener(listener: M800PresenceListener)
    fun uninitialize()
    fun keepConnectionInBackground(isKeepConnection: Boolean)
}
