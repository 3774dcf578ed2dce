/*
 * Draggable floating view showing local video during a call, sized from the window's aspect ratio
 * and snapped to a side edge after a drag. On creation it starts observing the controller's list
 * of handled calls, tracks the session whose room matches the last entry, and stops observing
 * through release once the list is empty. setVideoViewParams recomputes the window size, resizes
 * the inner video layout for the current orientation and parks the view at the bottom-right above
 * the bottom drawer peek. Touch handling shares lastX/lastY and isDragging between down, move and
 * up events.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFloatingVideoViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import kotlin.math.sqrt

class LiveConnectLocalVideoFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "LiveConnectLocalVideoFloatingView"
        private const val DEFAULT_PORTRAIT_VIDEO_WIDTH = 90
        private const val DEFAULT_PORTRAIT_VIDEO_HEIGHT = 160
        private const val SETTLE_TO_EDGE_ANIMATION_DURATION = 300L
    }

    /**
     * Set only by callObserver and cleared by release.
     */
    private var currentCallSession: M800CallSession? = null

    private var isDragging = false

    private var handlingCallInfos: LiveData<List<LiveConnectCallInfo>>? = null

    /**
     * With calls present, the last call info's roomId picks the matching session from callManager;
     * if none matches, or callManager or its sessions are null, the session becomes null.
     */
    private val callObserver = Observer<List<LiveConnectCallInfo>> { handlingCallInfos ->
        logger.i(TAG, "callObserver onChanged, callInfos=$handlingCallInfos")
        if (handlingCallInfos.isNullOrEmpty()) { // no call is on-going.
            // release also removes this observer, so an empty list ends all further updates.
            release()
        }
        else {
            val currentCallRoomId = handlingCallInfos.last().roomId
            currentCallSession =
                    callManager?.callSessions?.firstOrNull { it.callInfo.roomId == currentCallRoomId }
            logger.i(TAG, "callObserver onChanged, currentCallSession=$currentCallSession")
        }

    }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private var lastX = 0f
    private var lastY = 0f
    private var windowWidth = 0
    private var windowHeight = 0
    private var orientation = 0

    /**
     * Minimum finger travel in pixels before a move counts as a drag.
     */
    private val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val edgeMargin = context.resources.getDimension(R.dimen.spacing_L).toInt()

    private val bottomDrawerPeekHeight =
            context.resources.getDimension(R.dimen.lc_call_action_bottom_drawer_peek_height).toInt()

    private var mBinding: LcFloatingVideoViewBinding

    init {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            windowWidth = size.y
            windowHeight = size.x
        }
        else {
            windowWidth = size.x
            windowHeight = size.y
        }

        updateWindowSize()
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lc_floating_video_view, this, true)

        // Registered with observeForever, so it stays active regardless of lifecycle until release
        // is called.
        updateHandlingCallInfos()

        logger.i(TAG, " current x = $x, current y = $y")
    }

    val dataBinding: LcFloatingVideoViewBinding
        get() = mBinding

    private fun updateHandlingCallInfos() {
        handlingCallInfos = LiveConnectCallController.instance.handlingCallInfos
        handlingCallInfos?.observeForever(callObserver)
    }

    private fun updateWindowSize() {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        orientation = context.resources.configuration.orientation
        windowWidth = size.x
        windowHeight = size.y
        logger.i(TAG, "updateWindowSize orientation= $orientation, windowWidth = $windowWidth, windowHeight = $windowHeight,")
    }

    /**
     * Call after the view has been laid out; the button layout is resized first, but positioning
     * is skipped while width or height is still 0.
     */
    fun setVideoViewParams() {
        updateWindowSize()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeVideoLayoutToLandscape(windowHeight, windowWidth)
        } else {
            changeVideoLayoutToPortrait(windowWidth, windowHeight)
        }

        if (width == 0 || height == 0) {
            return
        }

        val layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
        // The width is measured against windowWidth and the height against windowHeight, the
        // same axes used while dragging.
        x = (windowWidth - width - edgeMargin).toFloat()
        // Bottom-right placement: edgeMargin from the right, and edgeMargin plus the drawer peek
        // height from the bottom.
        y = (windowHeight - height - bottomDrawerPeekHeight - edgeMargin).toFloat()
        logger.i(TAG, "setVideoViewParams after x = $x, y = $y}")
        setLayoutParams(layoutParams)
        requestLayout()
        invalidate()
    }

    // shortLength and longLength are the short and long sides of the window
    private fun changeVideoLayoutToLandscape(shortLength: Int, longLength: Int) {
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        mBinding.layoutFloatingVideoCallButton.updateLayoutParams {
            // The short side is 90dp and the long side scales by the window's ratio. With density
            // 2 and a 2400x1080 window, 180 * 2400 / 1080 = 400, giving 400x180; a zero side falls
            // back to 160dp for the long side.
            width = if (shortLength == 0 || longLength == 0) {
                (DEFAULT_PORTRAIT_VIDEO_HEIGHT * density).toInt()
            } else {
                (DEFAULT_PORTRAIT_VIDEO_WIDTH * density).toInt() * longLength / shortLength
            }
            height = (DEFAULT_PORTRAIT_VIDEO_WIDTH * density).toInt()
        }

        logger.i(TAG, "changeVideoLayoutToLandscape view width =$width, height = $height")
    }

    private fun changeVideoLayoutToPortrait(shortLength: Int, longLength: Int) {
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        mBinding.layoutFloatingVideoCallButton.updateLayoutParams {
            width = (DEFAULT_PORTRAIT_VIDEO_WIDTH * density).toInt()
            // Same ratio as landscape with the axes swapped; the 2400x1080 example gives 180x400.
            height = if (shortLength == 0 || longLength == 0) {
                (DEFAULT_PORTRAIT_VIDEO_HEIGHT * density).toInt()
            } else {
                (DEFAULT_PORTRAIT_VIDEO_WIDTH * density).toInt() * longLength / shortLength
            }
        }
        logger.i(TAG, "changeVideoLayoutToPortrait view width =$width, height = $height")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Returning true here claims the gesture so later move and up events reach this view.
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the slop is crossed, isDragging keeps later moves dragging even if they are
                // small.
                if (isDragging || canStartDrag(event.rawX, event.rawY)) {
                    isDragging = true
                    var dx = event.rawX - lastX
                    var dy = event.rawY - lastY

                    // refuse to move window over edge
                    if (x + dx + edgeMargin > windowWidth - width || x + dx - edgeMargin < 0) {
                        dx = 0f
                    }

                    if (y + dy > windowHeight - height || y + dy < 0) {
                        dy = 0f
                    }
                    // The fractional part of each step is lost, since lastX/lastY still advance to
                    // the full raw position.
                    x += dx.toInt()
                    y += dy.toInt()
                    bringToFront()
                    lastX = event.rawX
                    lastY = event.rawY
                } else {
                    return false
                }

                return true
            }

            // Picks the nearer side by the view's left x against half the window. With windowWidth
            // 1080, x 600 is past 540, so it animates to windowWidth - width - edgeMargin;
            // otherwise it goes to edgeMargin. Plain taps return true without moving.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    val startX = x
                    val endX: Int = if (startX > windowWidth / 2) {
                        windowWidth - width - edgeMargin
                    } else {
                        edgeMargin
                    }

                    val animator = ValueAnimator.ofInt(startX.toInt(), endX)
                    animator.duration = SETTLE_TO_EDGE_ANIMATION_DURATION
                    animator.addUpdateListener { valueAnimator -> x = (valueAnimator.animatedValue as Int).toFloat() }
                    animator.start()
                }

                return true
            }
        }

        return false
    }

    /**
     * Straight-line distance from the last recorded point must exceed the touch slop.
     */
    private fun canStartDrag(rawX: Float, rawY: Float): Boolean {
        val dx = rawX - lastX
        val dy = rawY - lastY
        val totalMoveDistance = sqrt((dx * dx + dy * dy).toDouble())
        return totalMoveDistance > scaledTouchSlop
    }

    /**
     * Must be called to end observation started in init; it is also triggered automatically when
     * no call remains.
     */
    fun release() {
        logger.i(TAG, " release")
        currentCallSession = null
        handlingCallInfos?.removeObserver(callObserver)
    }
}
