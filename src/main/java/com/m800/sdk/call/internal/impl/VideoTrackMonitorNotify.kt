/*
 * Declares the single callback that receives a video track's frame width, height and rotation.
 */
package com.m800.sdk.call.internal.impl

interface VideoTrackMonitorNotify {
    fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int)
}
