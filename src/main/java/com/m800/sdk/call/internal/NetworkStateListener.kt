/*
 * Receives network availability and losses, each loss with a flag and count.
 */
package com.m800.sdk.call.internal

internal interface NetworkStateListener {

    fun onNetworkAvailable()

    fun onNetworkLost(current: Boolean, networkSize: Int)
}
