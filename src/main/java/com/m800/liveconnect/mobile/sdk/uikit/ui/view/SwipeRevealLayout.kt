package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * A list row whose main view (the second child) slides sideways to reveal the secondary view (the
 * first child) lying under it at the right edge, e.g. hide and mute buttons. A drag past half the
 * secondary view's width, or a fling, opens the row; anything less closes it again.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    internal var onStateChanged: ((SwipeRevealLayout, Boolean) -> Unit)? = null

    private var lockDrag = false

    var isOpened = false
        private set

    private val dragHelper: ViewDragHelper

    private val mainView: View?
        get() = if (childCount > 1) getChildAt(1) else null

    private val secondaryView: View?
        get() = if (childCount > 0) getChildAt(0) else null

    init {
        dragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean =
                !lockDrag && child == mainView

            override fun getViewHorizontalDragRange(child: View): Int = secondaryView?.width ?: 0

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
                left.coerceIn(minOf(closedLeft(), openedLeft()), maxOf(closedLeft(), openedLeft()))

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                val towardsOpen = xvel < -FLING_VELOCITY
                val towardsClose = xvel > FLING_VELOCITY
                val pastHalf = abs(releasedChild.left - closedLeft()) > (secondaryView?.width ?: 0) / 2
                if (towardsOpen || (!towardsClose && pastHalf)) open(true) else close(true)
            }

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
                ViewCompat.postInvalidateOnAnimation(this@SwipeRevealLayout)
            }
        })
    }

    /**
     * With lock on, the row cannot be dragged; open and close still work.
     */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun open(animation: Boolean) {
        moveMainView(openedLeft(), animation)
        setOpened(true)
    }

    fun close(animation: Boolean) {
        moveMainView(closedLeft(), animation)
        setOpened(false)
    }

    private fun setOpened(opened: Boolean) {
        if (isOpened != opened) {
            isOpened = opened
            onStateChanged?.invoke(this, opened)
        }
    }

    private fun moveMainView(left: Int, animation: Boolean) {
        val main = mainView ?: return
        if (animation) {
            dragHelper.smoothSlideViewTo(main, left, main.top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            main.offsetLeftAndRight(left - main.left)
        }
    }

    private fun closedLeft(): Int = paddingLeft

    private fun openedLeft(): Int = paddingLeft - (secondaryView?.width ?: 0)

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag) return super.onInterceptTouchEvent(ev)
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Once the row is being dragged sideways, the list must not scroll with it.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING &&
            (mainView?.left ?: 0) != closedLeft()
        ) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            width = maxOf(width, child.measuredWidth)
            height = maxOf(height, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val secondary = secondaryView
        val main = mainView
        secondary?.let {
            val left = r - l - paddingRight - it.measuredWidth
            it.layout(left, paddingTop, left + it.measuredWidth, paddingTop + it.measuredHeight)
        }
        main?.let {
            val left = if (isOpened) openedLeft() else closedLeft()
            it.layout(left, paddingTop, left + it.measuredWidth, paddingTop + it.measuredHeight)
        }
    }

    // The main view has no cover of its own (its binding gives it a ripple on no background), so
    // the secondary view is drawn only where the main view has slid off it.
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val main = mainView
        if (child != secondaryView || main == null) return super.drawChild(canvas, child, drawingTime)
        canvas.save()
        canvas.clipRect(main.right, 0, width, height)
        return super.drawChild(canvas, child, drawingTime).also { canvas.restore() }
    }

    companion object {
        private const val FLING_VELOCITY = 300
    }
}
