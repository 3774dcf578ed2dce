/*
 * Wraps the SDK video renderer so that any visibility change also reaches its inner SurfaceView.
 */
package com.m800.liveconnect.mobile.sdk.core.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import com.m800.sdk.call.ui.M800SurfaceViewRenderer

class LiveConnectSurfaceViewRenderer: M800SurfaceViewRenderer {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The inherited surfaceView may be null, so it is read once into a local and the safe call
        // skips it when absent.
        val surfaceView: SurfaceView? = surfaceView
        surfaceView?.setVisibility(visibility)
    }
}
