/*
 * Video render target: an optional SurfaceView plus mirror and scaling switches.
 */
package com.m800.sdk.call.internal.track

import android.view.SurfaceView

interface IM800VideoSink {

    val surfaceView: SurfaceView?

    fun setMirror(mirror: Boolean)

    fun setScaleType(scaleType: SinkScaleType)
}
