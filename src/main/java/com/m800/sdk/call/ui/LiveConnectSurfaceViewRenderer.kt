/*
 * Extends M800SurfaceViewRenderer so that setting this layout's visibility also applies the same
 * visibility to its inner surface view, when one exists.
 */
package com.m800.sdk.call.ui

import android.content.Context
import android.util.AttributeSet

class LiveConnectSurfaceViewRenderer : M800SurfaceViewRenderer {

    constructor(context : Context) : super(context)
    constructor(context : Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        surfaceView?.visibility = visibility
    }

}
