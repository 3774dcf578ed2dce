/*
 * Marks presence as disconnected on the proxy, then refreshes the network toast from that flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

internal class PresenceDisconnectedUpdate(
    private val proxy: AudioCallProxy,
) {
    fun run() {
        proxy.isPresenceConnected = false
        proxy.updatePresenceNetworkToast()
    }

}
