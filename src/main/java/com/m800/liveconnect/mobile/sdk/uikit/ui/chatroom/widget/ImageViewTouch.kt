/*
 * Shows a drawable fitted into the view and lets the user pinch-zoom between MIN_SCALE and
 * MAX_SCALE, and drag while zoomed. Three matrices work together. baseMatrix fits the image to the
 * view and is recomputed when the drawable or the size changes, which also drops any zoom.
 * zoomMatrix holds the user's scale and pan in view coordinates. drawMatrix is their product and
 * is set as imageMatrix. Every change goes through applyMatrix, which corrects the pan. Touches go
 * to the scale detector first, then to the gesture detector for drags when no pinch is running.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Scale is relative to the fitted size: 1 means fitted, 4 means four times that.
 */
private const val MIN_SCALE = 1f
private const val MAX_SCALE = 4f

/**
 * An image that fits the view and can be pinched to zoom and dragged while zoomed. Pinching below
 * the fitted size or above the maximum is reported as an over-zoom (the pager zooms out or in), and
 * the image springs back to its limit.
 */
class ImageViewTouch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class ZoomMode {
        ALLOW,
        DENY
    }

    interface OnOverZoomListener {
        /** isZoomOut is true for a pinch below the fitted size, false for one above the maximum. */
        fun onOverZoom(isZoomOut: Boolean)
    }

    private var zoomMode = ZoomMode.ALLOW
    private var touchListenersEnabled = true
    private var overZoomListener: OnOverZoomListener? = null

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()
    private var scale = MIN_SCALE
    /**
     * pinchScale is the unclamped product of the pinch's factors. This lets onScaleEnd detect an
     * over-zoom even though scale itself never leaves its limits.
     */
    private var pinchScale = MIN_SCALE

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            pinchScale = scale
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            pinchScale *= detector.scaleFactor
            // For example, at scale 4 a factor of 1.2 makes pinchScale 4.8 and target 4. The
            // factor is then 1, so the image stays put, but pinchScale keeps the excess.
            val target = pinchScale.coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / scale
            if (factor != 1f) {
                scale = target
                // Scaling about the focus point keeps the spot under the fingers still.
                // applyMatrix may then shift the image to close a gap.
                zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
                applyMatrix()
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // The listener gets at most one call per pinch, and only if the pinch ended past a
            // limit.
            if (pinchScale < MIN_SCALE) {
                overZoomListener?.onOverZoom(true)
            } else if (pinchScale > MAX_SCALE) {
                overZoomListener?.onOverZoom(false)
            }
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At the fitted size a drag returns false, so the touch is not used for panning.
            if (scale <= MIN_SCALE) {
                return false
            }
            // Scroll distances are the old position minus the new one, so they are negated to move
            // the image with the finger.
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setZoomMode(mode: ZoomMode) {
        zoomMode = mode
        if (mode == ZoomMode.DENY) {
            resetZoom()
        }
    }

    fun setTouchListenersEnabled(enabled: Boolean) {
        touchListenersEnabled = enabled
    }

    fun setOnOverZoomListener(listener: OnOverZoomListener?) {
        overZoomListener = listener
    }

    /** A parent may take the touch while the image is at its fitted size; a zoomed image keeps it for panning. */
    fun mayIIntercept(event: MotionEvent): Boolean {
        // This returns true whenever touch handling is off or zoom is denied, and otherwise only
        // while the image is not zoomed in.
        return !touchListenersEnabled || zoomMode != ZoomMode.ALLOW || scale <= MIN_SCALE
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new image always starts fitted, with no zoom left over from the previous one.
        resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change makes the old fit wrong, so the zoom is dropped and the base is refitted.
        resetZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With touch handling off, zoom denied or no image, the event gets the plain ImageView
        // handling.
        if (!touchListenersEnabled || zoomMode != ZoomMode.ALLOW || drawable == null) {
            return super.onTouchEvent(event)
        }
        scaleDetector.onTouchEvent(event)
        // Drags are not fed to the gesture detector while a pinch runs, so two-finger motion zooms
        // without also panning.
        val scrolled = !scaleDetector.isInProgress && gestureDetector.onTouchEvent(event)
        if (scrolled || scaleDetector.isInProgress) {
            // While zoomed, the parent is told not to intercept, so a drag pans the image instead
            // of scrolling the parent. At the fitted size the parent may intercept again.
            parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE)
            return true
        }
        // Other events still reach the default handling, but the result is always true, so this
        // view keeps the gesture stream.
        super.onTouchEvent(event)
        return true
    }

    private fun resetZoom() {
        scale = MIN_SCALE
        zoomMatrix.reset()
        val image = drawable
        // With no image, a zero view size or an unknown intrinsic size, the base matrix is left as
        // identity.
        if (image == null || width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) {
            baseMatrix.reset()
        } else {
            // CENTER scales uniformly so the whole image fits, then centers it. For example, a
            // 1000×500 image in a 500×500 view is scaled by 0.5 to 500×250 and moved down by 125.
            baseMatrix.setRectToRect(
                RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        applyMatrix()
    }

    /** Keeps the zoomed image over the view: no gap at an edge while the image is wider or taller than the view. */
    private fun applyMatrix() {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        drawable?.let { image ->
            bounds.set(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
            drawMatrix.mapRect(bounds)
            val dx = when {
                // An image no wider than the view is centered. A wider one is shifted only to
                // close a gap at an edge. For example, in a 500-wide view, bounds from 20 to 1020
                // give dx = -20.
                bounds.width() <= width -> (width - bounds.width()) / 2 - bounds.left
                bounds.left > 0 -> -bounds.left
                bounds.right < width -> width - bounds.right
                else -> 0f
            }
            val dy = when {
                bounds.height() <= height -> (height - bounds.height()) / 2 - bounds.top
                bounds.top > 0 -> -bounds.top
                bounds.bottom < height -> height - bounds.bottom
                else -> 0f
            }
            // The correction is also applied to zoomMatrix so it carries into the next gesture.
            // drawMatrix gets the same shift so this frame matches.
            zoomMatrix.postTranslate(dx, dy)
            drawMatrix.postTranslate(dx, dy)
        }
        imageMatrix = drawMatrix
    }
}
