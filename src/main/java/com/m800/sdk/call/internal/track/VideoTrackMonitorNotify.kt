/*
 * Receives a remote video track's new frame width, height and rotation.
 */
package com.m800.sdk.call.internal.track

internal interface VideoTrackMonitorNotify {
    fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int)
}
