/*
 * Wraps a WebRTC SurfaceViewRenderer in a RelativeLayout and exposes it through IM800VideoSink.
 * init creates the renderer once, centres it on a black background and initializes it with an EGL
 * context picked by whether the SIP gateway engine is in use. release removes the views, detaches
 * the renderer from the stored track and frees it. Every access to the renderer happens under a
 * lock on this instance, and each method does nothing to the renderer before init or after
 * release, because the renderer field is null then.
 */
package com.m800.sdk.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.m800.msme.WebRTCBridge
import com.m800.sdk.call.internal.track.IM800VideoSink
import com.m800.sdk.call.internal.track.SinkScaleType
import com.m800.sdk.call.internal.engine.CallEngineFactory
import com.m800.sdk.call.internal.wrapper.LCCallWrapperImpl

import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack

open class M800SurfaceViewRenderer : RelativeLayout, IM800VideoSink {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var surfaceViewRenderer: M800CustomSurfaceViewRenderer? = null
    private var displayTrack: VideoTrack? = null

    fun init(scaleType: SinkScaleType = SinkScaleType.FILL) {

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))

        synchronized(this) {
            // The null check makes init run once; a second call, even with another scaleType,
            // changes nothing, so setScaleType is the way to change scaling afterwards.
            if (surfaceViewRenderer == null) {
                surfaceViewRenderer = M800CustomSurfaceViewRenderer(context)
                surfaceViewRenderer?.let {
                    addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

                    (surfaceViewRenderer?.layoutParams as? LayoutParams)?.let { layoutParams ->
                        layoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
                        surfaceViewRenderer?.layoutParams = layoutParams
                    }

                    // The renderer is given the EGL context from LCCallWrapperImpl when the SIP
                    // gateway is in use, otherwise the one WebRTCBridge holds for this context.
                    val eglBaseContext: EglBase = if (CallEngineFactory.isUseSipGateway()) {
                        LCCallWrapperImpl.eglBase
                    } else {
                        WebRTCBridge.instance(context).eglBaseContext
                    }
                    surfaceViewRenderer?.init(eglBaseContext.eglBaseContext, null)
                    surfaceViewRenderer?.setScalingType(getScalingType(scaleType))
                    surfaceViewRenderer?.setEnableHardwareScaler(true)
                }
            }
        }
    }

    fun release() {
        synchronized(this) {
            // The renderer is detached from the stored track before its own release, and both
            // fields are cleared so that a later init builds a new renderer.
            removeAllViews()

            displayTrack?.removeSink(surfaceViewRenderer)
            displayTrack = null

            surfaceViewRenderer?.release()
            surfaceViewRenderer = null
        }
    }

    fun setDisplayTrack(videoTrack: VideoTrack?) {
        synchronized(this) {
            // The track is stored only while a renderer exists; it is the track from which release
            // later removes the renderer as a sink.
            surfaceViewRenderer?.let {
                displayTrack = videoTrack
            }
        }
    }

    /**
     * Get underlying SurfaceView
     */
    override val surfaceView: SurfaceView? get() {
        synchronized(this) {
            // Returns the renderer itself, a SurfaceView subclass, or null before init and after
            // release.
            return surfaceViewRenderer
        }
    }

    /**
     * Set mirror transform on preview on SDK internal, the effect only apply to SurfaceView.
     */
    override fun setMirror(mirror: Boolean) {
        synchronized(this) {
            surfaceViewRenderer?.setMirror(mirror)
        }
    }

    /**
     * Set scaling type on preview on SDK internal, the effect only apply to SurfaceView.
     */
    override fun setScaleType(scaleType: SinkScaleType) {
        val type = getScalingType(scaleType)
        synchronized(this) {
            surfaceViewRenderer?.setScalingType(type)
        }
    }

    private fun getScalingType(scaleType: SinkScaleType): RendererCommon.ScalingType {
        return when (scaleType) {
            SinkScaleType.FILL -> RendererCommon.ScalingType.SCALE_ASPECT_FILL
            SinkScaleType.FIT -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
        }
    }
}
