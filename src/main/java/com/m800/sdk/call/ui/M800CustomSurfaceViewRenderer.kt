/*
 * Subclasses WebRTC's SurfaceViewRenderer without adding behavior, giving the SDK its own
 * module-internal renderer type to embed.
 */
package com.m800.sdk.call.ui

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer

internal class M800CustomSurfaceViewRenderer: SurfaceViewRenderer {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
