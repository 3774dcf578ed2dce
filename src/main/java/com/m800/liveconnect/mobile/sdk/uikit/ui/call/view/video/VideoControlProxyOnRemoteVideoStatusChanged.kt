/*
 * Passes the remote video on/off flag on to the remote view layout update.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

internal fun VideoControlProxy.onRemoteVideoStatusChanged(enabled: Boolean) {
    updateRemoteViewLayout(enabled)
}
