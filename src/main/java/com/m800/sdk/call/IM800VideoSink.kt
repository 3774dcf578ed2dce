package com.m800.sdk.call

import android.view.SurfaceView

/**
 * A render target for video frames, exposed as a SurfaceView.
 */
interface IM800VideoSink {
    /**
     * Set sink `scaleType`.
     */
    fun setScaleType(scaleType: SinkScaleType)

    /**
     * Set if mirror effect is applied to sink.
     */
    fun setMirror(mirror: Boolean)

    /**
     * Get rendered [SurfaceView].
     */
    val surfaceView: SurfaceView?
}
