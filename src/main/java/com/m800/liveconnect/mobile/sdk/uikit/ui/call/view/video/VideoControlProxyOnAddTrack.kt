/*
 * When a track is added, attaches the remote track's surface view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

internal fun VideoControlProxy.onAddTrack() {
    setRemoteTrackSurfaceView()
}
