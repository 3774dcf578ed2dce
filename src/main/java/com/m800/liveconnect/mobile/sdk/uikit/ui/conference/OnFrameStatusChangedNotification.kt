/*
 * Relays a track's new frame width, height and rotation to every listener whose controller
 * reference is still set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

internal fun LiveConnectConferenceViewModel.notifyFrameStatusChanged(
    trackId: String,
    width: Int,
    height: Int,
    rotation: Int,
) {
    // Loops over a snapshot copy of the listener list.
    for (listener in conferenceCallViewStateListeners.toList()) {
        listener.get()?.onFrameStatusChanged(trackId, width, height, rotation)
    }
}
