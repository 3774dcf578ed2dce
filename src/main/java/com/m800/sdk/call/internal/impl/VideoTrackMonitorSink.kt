/*
 * A WebRTC video sink that watches a track's frames and renders nothing. onFrame stores the latest
 * rotated size and rotation and compares them with the last reported values. On any difference it
 * posts onFrameStatusChanged on the main dispatcher. clear drops the monitor under the same lock
 * the notifier uses to read it. It has no surface view, and the mirror and scale settings do
 * nothing.
 */
package com.m800.sdk.call.internal.impl

import android.view.SurfaceView

import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.SinkScaleType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class VideoTrackMonitorSink(val trackId: String, private var trackMonitor: VideoTrackMonitorNotify?) : IM800VideoSink, VideoSink {

    private var width: Int = 0
    private var height: Int = 0
    private var rotation: Int = -1

    private var widthPrevious: Int = 0
    private var heightPrevious: Int = 0
    private var rotationPrevious: Int = -1

    private fun notifyFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {
        val monitor = synchronized(this) { trackMonitor }
        // The monitor is captured before launching, so a callback already posted still runs even
        // if clear is called afterwards.
        CoroutineScope(Dispatchers.Main).launch {
            monitor?.onFrameStatusChanged(trackId, width, height, rotation)
        }
    }

    fun clear() {
        synchronized(this) {
            trackMonitor = null
        }
    }

    fun getFrameInfo(): FrameInfo {
        return FrameInfo(trackId, width, height, rotation)
    }

    override fun getSurfaceView(): SurfaceView? {
        return null
    }

    override fun onFrame(videoFrame: VideoFrame?) {
        width = videoFrame?.rotatedWidth ?: 0
        height = videoFrame?.rotatedHeight ?: 0
        // A null frame gives 0, 0 and -1, which equal the starting previous values, so nothing is
        // reported until a real frame arrives.
        rotation = videoFrame?.rotation ?: -1

        if (width != widthPrevious || height != heightPrevious || rotation != rotationPrevious) {
            widthPrevious = width
            heightPrevious = height
            rotationPrevious = rotation
            notifyFrameStatusChanged(trackId, widthPrevious, heightPrevious, rotationPrevious)
        }
    }

    override fun setMirror(mirror: Boolean) {

    }

    override fun setScaleType(scaleType: SinkScaleType) {
    }
}
