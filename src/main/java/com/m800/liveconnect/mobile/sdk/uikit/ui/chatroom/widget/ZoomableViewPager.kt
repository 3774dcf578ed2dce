package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

private const val ZOOMED_OUT_SCALE = 0.8f
private const val ZOOM_DURATION_MILLIS = 200L

/**
 * A media pager that can shrink itself to show the pages beside the current one, and that asks the
 * current page before it takes a touch away from it (a zoomed image keeps its drags).
 */
class ZoomableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /** Set as the tag of a view of each page: the page says whether the pager may take a touch. */
    interface PoliteGentlemanListener {
        fun mayIIntercept(event: MotionEvent): Boolean
    }

    interface OnZoomListener {
        fun onZoomComplete(lastValue: Float, newValue: Float)
    }

    private var onZoomListener: OnZoomListener? = null

    fun setOnZoomListener(listener: OnZoomListener?) {
        onZoomListener = listener
    }

    /** zoomOut true shrinks the pager to show the neighbouring pages, false brings it back to full size. */
    fun performZoom(zoomOut: Boolean) {
        val lastValue = scaleX
        val newValue = if (zoomOut) ZOOMED_OUT_SCALE else 1f
        animate().cancel()
        animate()
            .scaleX(newValue)
            .scaleY(newValue)
            .setDuration(ZOOM_DURATION_MILLIS)
            .withEndAction { onZoomListener?.onZoomComplete(lastValue, newValue) }
            .start()
    }

    fun performZoomAndFocus(zoomOut: Boolean, focusedIndex: Int) {
        setCurrentItem(focusedIndex, true)
        performZoom(zoomOut)
    }

    fun release() {
        animate().cancel()
        onZoomListener = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val gentleman = currentPageListener()
        if (gentleman != null && !gentleman.mayIIntercept(ev)) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    /** The page in view is the child that starts at the current scroll position. */
    private fun currentPageListener(): PoliteGentlemanListener? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.left == scrollX) {
                return findListener(child)
            }
        }
        return null
    }

    private fun findListener(view: View): PoliteGentlemanListener? {
        (view.tag as? PoliteGentlemanListener)?.let { return it }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findListener(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
