/*
 * Registers network listeners and toggles monitoring, each call returning a Boolean result.
 */
package com.m800.sdk.call.internal

internal interface NetworkStateMoniter {
    fun registerNetworkListener(listener: NetworkStateListener): Boolean

    fun unregisterNetworkListener(listener: NetworkStateListener): Boolean

    fun enableMonitor(enabled: Boolean): Boolean
}
