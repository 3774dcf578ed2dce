package com.m800.sdk.call.internal.util.network

/**
 * Listeners are held weakly, so a caller must keep its own strong reference or it is dropped
 * silently on the next notification.
 */
interface NetworkStateMoniter {
    /**
     * Enable/disable the network state monitor.
     * @return true if the state was changed, and false if not.
     */
    fun enableMonitor(enabled: Boolean): Boolean

    /**
     * Registers a weak reference of [NetworkStateListener] to monitor network state change.
     * @return true if it's not registered, and false if not.
     */
    fun registerNetworkListener(listener: NetworkStateListener): Boolean

    /**
     * Unregisters the reference of [NetworkStateListener] if possible.
     * @return true if the given [NetworkStateListener] was registered, and false if not.
     */
    fun unregisterNetworkListener(listener: NetworkStateListener): Boolean

}
