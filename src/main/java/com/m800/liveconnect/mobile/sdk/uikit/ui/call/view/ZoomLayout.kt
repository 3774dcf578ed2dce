/*
 * All touches in this layout go to two detectors that share three fields: the scale detector
 * multiplies scale, and the gesture detector moves translateX and translateY and reports single
 * taps. Every change ends in applyTransform, which clamps the pan to the zoomed size and copies
 * all three values onto each child. Because the layout intercepts every event, its children never
 * handle touches themselves.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

/**
 * Holds the remote video view: pinching zooms its content, dragging moves the zoomed content
 * inside the bounds of this layout, and a tap is reported to the click listener.
 */
class ZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnViewClickListener {
        fun onItemClick(v: View)
    }

    private var onViewClickListener: OnViewClickListener? = null

    private var scale = MIN_SCALE
    private var translateX = 0f
    private var translateY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor builds on the previous scale at each event. For example, 2.0 times 1.5
            // gives 3.0, while 3.0 times 2 is held at 4.
            scale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            applyTransform()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        // The detector calls this only after it has ruled out a double tap, so the click reaches
        // the listener after a short delay.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onViewClickListener?.onItemClick(this@ZoomLayout)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At scale 1 there is nothing to pan, and the pan stays at the zero that
            // applyTransform clamps it to.
            if (scale <= MIN_SCALE) return false
            // The distance is the previous position minus the current one, so subtracting it moves
            // the content with the finger.
            translateX -= distanceX
            translateY -= distanceY
            applyTransform()
            return true
        }
    })

    fun setOnViewClickListener(listener: OnViewClickListener?) {
        onViewClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Intercepting every event keeps children, such as the video view, from consuming the pinches,
     * drags and taps this layout handles.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    /**
     * Scales every child about its centre and keeps the moved content covering this layout.
     */
    private fun applyTransform() {
        // Example: a layout 1000 px wide at scale 2 gives maxX 500, so the pan stays within ±500
        // and the enlarged child still covers the layout. At scale 1 both limits are 0, so the
        // content snaps back to the centre.
        val maxX = width * (scale - 1) / 2
        val maxY = height * (scale - 1) / 2
        translateX = translateX.coerceIn(-maxX, maxX)
        translateY = translateY.coerceIn(-maxY, maxY)
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                scaleX = scale
                scaleY = scale
                translationX = translateX
                translationY = translateY
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
