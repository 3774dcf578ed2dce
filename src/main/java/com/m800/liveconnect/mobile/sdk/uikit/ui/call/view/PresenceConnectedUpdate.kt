/*
 * Sets the proxy's presence flag to connected first, so the toast refresh that follows sees it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

internal class PresenceConnectedUpdate(
    private val proxy: AudioCallProxy,
) {
    fun run() {
        proxy.isPresenceConnected = true
        proxy.updatePresenceNetworkToast()
    }

}
