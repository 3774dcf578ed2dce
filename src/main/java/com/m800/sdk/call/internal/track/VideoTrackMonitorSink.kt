/*
 * Invisible sink attached to each remote video track. It watches frame size and rotation and tells
 * its listener, on the main thread, whenever they change. It renders nothing: it has no surface
 * and ignores mirror and scale calls.
 */
package com.m800.sdk.call.internal.track

import android.view.SurfaceView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

internal class VideoTrackMonitorSink(val trackId: String,
                                     private var trackMonitor: VideoTrackMonitorNotify?) : IM800VideoSink, VideoSink {
    private var widthPrevious: Int = 0
    private var heightPrevious: Int = 0
    private var rotationPrevious: Int = -1
    private var width: Int = 0
    private var height: Int = 0
    private var rotation: Int = -1

    /**
     * Only a change triggers a notice; the first real frame always does, because rotation starts
     * at -1. A null frame reads as 0x0 with rotation -1.
     */
    override fun onFrame(frame: VideoFrame?) {
        width = frame?.rotatedWidth ?: 0
        height = frame?.rotatedHeight ?: 0
        rotation = frame?.rotation ?: -1

        if (width != widthPrevious || height != heightPrevious || rotation != rotationPrevious) {
            widthPrevious = width
            heightPrevious = height
            rotationPrevious = rotation
            notifyFrameStatusChanged(trackId, width, height, rotation)
        }
    }

    val frameInfo: FrameInfo
        get() = FrameInfo(trackId, width, height, rotation)

    /**
     * Cuts the listener off; notices already posted keep their copied listener and still arrive.
     */
    fun clear() {
        synchronized(this) {
            trackMonitor = null
        }
    }

    private fun notifyFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {
        val copiedTrackMonitor = synchronized(this) {
            trackMonitor
        }
        CoroutineScope(Dispatchers.Main).launch {
            copiedTrackMonitor?.onFrameStatusChanged(trackId, width, height, rotation)
        }
    }

    override fun setMirror(mirror: Boolean) {
    }

    override fun setScaleType(scaleType: SinkScaleType) {
    }

    override val surfaceView: SurfaceView?
        get() = null

}
