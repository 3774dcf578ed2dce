/*
 * Wraps a WebRTC video track with a settable enabled flag, a track type that starts as camera, and
 * an optional user id. addSink and removeSink route an IM800VideoSink to the WebRTC track. When
 * the sink has a surface view, that view is attached if it is itself a VideoSink. Otherwise the
 * sink itself is attached if it is a VideoSink.
 */
package com.m800.sdk.call.internal.impl

import android.view.SurfaceView

import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.track.IM800VideoSink
import com.m800.sdk.call.internal.track.IVideoTrack
import com.m800.sdk.call.ui.M800SurfaceViewRenderer

import org.webrtc.PeerConnection
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

internal class VideoWebRTCTrack(peerConnection: PeerConnection, private val videoTrack: VideoTrack, id: String)
    : WebRTCTrack(peerConnection, videoTrack, id), IVideoTrack {

    /**
     * Starts false and changes only through setEnabled; enabled() reports it instead of the base
     * class's constant true.
     */
    private var isEnabled = false
    override var trackType = M800CallSession.VideoTrackType.CAMERA

    override var userId: String? = null

    override fun enabled(): Boolean {
        return isEnabled
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun addSink(sink: IM800VideoSink) {
        sink.surfaceView?.let {
            if (it is VideoSink) {
                videoTrack.addSink(it)
                // Only this renderer type is also given the track to display. A surface view that
                // is not a VideoSink leaves nothing attached.
                if (sink is M800SurfaceViewRenderer) {
                    sink.setDisplayTrack(videoTrack)
                }
            }
        } ?: run {
            if (sink is VideoSink) {
                videoTrack.addSink(sink)
            }
        }

    }

    /**
     * A sink with a surface view detaches that view when it is a VideoSink; otherwise the sink
     * detaches itself if it is one.
     */
    override fun removeSink(sink: IM800VideoSink) {
        sink.surfaceView?.let {
            if (it is VideoSink) {
                videoTrack.removeSink(it)
            }
        } ?: run {
            if (sink is VideoSink) {
                videoTrack.removeSink(sink)
            }
        }
    }
}
