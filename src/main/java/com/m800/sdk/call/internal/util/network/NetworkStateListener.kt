package com.m800.sdk.call.internal.util.network

/**
 * Receives callbacks from the monitor's network callback and from network quality changes, so the
 * same event can arrive twice from two sources.
 */
interface NetworkStateListener {
    /**
     * Triggered when the device has connected to a new network.
     */
    fun onNetworkAvailable()

    /**
     * Triggered when a network has disconnected from the device.
     * @param current true if it is a currently connected network, and false if not.
     * @param networkSize the number of networks currently in the available networks.
     */
    fun onNetworkLost(current: Boolean, networkSize: Int)

    /**
     * Triggered when the network(wifi or cellular) is changed and the current Host IP address could be changed.
     */
    fun onNetworkChange()
}
