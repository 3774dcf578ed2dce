/*
 * Lets a user drag a chat bubble sideways to reply, and draws an animated reply badge in the gap
 * the drag opens. getMovementFlags runs for each touched holder and records the item view and
 * message. The drawing and touch code later read those. Each frame, onChildDraw moves the item up
 * to a capped distance and draws the badge, whose size and alpha follow a 0..1 progress value.
 * When the finger lifts past the trigger distance, the listener fires, and
 * convertToAbsoluteDirection then cancels the swipe so the item slides back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.reply

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.MessageBubbleHolder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import kotlin.math.abs

/**
 * This class is used for swiping a message sideways to reply to it.
 */
class ReplyItemTouchHelper(private val context: Context, private val chatRoomPresentationModel: ChatRoomPresentationModel) :
    ItemTouchHelper.Callback() {

    /**
     * Item view of the holder last given to getMovementFlags; it must be set there before any draw
     * or touch callback reads it.
     */
    private lateinit var mItemView: View
    /**
     * Last dX passed on to the default drawing; it lets the item move back toward zero once it is
     * past the cap.
     */
    private var mDx: Float = 0f
    /**
     * Set on a drawn drag frame and cleared when translation returns to zero; haptic feedback
     * needs it set.
     */
    private var mStartTracking: Boolean = false
    /**
     * Limits the haptic tap to once per drag; reset when translation reaches zero.
     */
    private var mIsVibrate: Boolean = false
    /**
     * Badge animation progress from 0 to 1, raised while showing and lowered while hidden.
     */
    private var mReplyAnimationProgress: Float = 0f
    private var mLastReplyAnimationTime: Long = 0
    private val mReplyIcon: Drawable? = context.getDrawable(R.drawable.ic_chat_reply)
    private val mReplyBg: Drawable? = context.getDrawable(R.drawable.ic_chat_reply_bg)
    /**
     * Message of the holder last given to getMovementFlags; read for direction and handed to the
     * listener.
     */
    private lateinit var mChatMessage: ChatMessage
    /**
     * Set by the touch listener on up or cancel, and consumed by convertToAbsoluteDirection.
     */
    private var mSwipeBack: Boolean = false
    private var mOnReplyActionListener: OnReplyActionListener? = null

    fun setOnReplyActionListener(onReplyActionListener: OnReplyActionListener) {
        mOnReplyActionListener = onReplyActionListener
    }

    /**
     * Returns 0, so no swipe, for holders that are not MessageBubbleHolder, for messages that
     * cannot be replied to, and while either select mode is active.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        mItemView = viewHolder.itemView
        mChatMessage = (viewHolder as? MessageBubbleHolder<*>)?.getChatMessage() ?: return 0
        if (!chatRoomPresentationModel.isRepliableMessage(mChatMessage) ||
            chatRoomPresentationModel.chatMessagePresentationModel
                .isMessageActionSelectMode() || chatRoomPresentationModel.chatMessagePresentationModel
                .isMessageSelectMode()
        ) {
            return 0
        }
        // Outgoing bubbles swipe left and others swipe right; with no drag flags, onMove is not
        // reached.
        return if (mChatMessage.isOutgoing()) {
            makeMovementFlags(0, ItemTouchHelper.LEFT)
        } else {
            makeMovementFlags(0, ItemTouchHelper.RIGHT)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    /**
     * Left empty because the swipe is cancelled on release, so the item is never removed.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    // After the finger is lifted, report no direction once so the item springs back instead of being swiped away
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (mSwipeBack) {
            mSwipeBack = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Hooks the RecyclerView's touches during a swipe so the finger release can be seen.
            setTouchListener(recyclerView)
        }
        // New offsets pass only while under the cap or when moving back toward zero. At density 2
        // the cap is 260 px. From -250, a dX of -300 passes. A later -310 is blocked, but -290
        // passes.
        if (abs(mItemView.translationX) < convertToDp(MAX_PULL_DISTANCE) ||
            abs(dX) < abs(mDx)
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            mDx = dX
            mStartTracking = true
        }
        // Drawn every frame, even when the item did not move.
        drawReplyButton(c)
    }

    private fun setTouchListener(recyclerView: RecyclerView) {
        // Returns false so ItemTouchHelper still gets every event; only up and cancel are acted
        // on.
        recyclerView.setOnTouchListener { _: View, event: MotionEvent ->
            mSwipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            if (mSwipeBack) {
                // Reply fires only if the item is at least the trigger distance out on release,
                // for example 200 px at density 2.
                if (abs(mItemView.translationX) >= convertToDp(REPLY_TIGGER_DISTANCE)) {
                    mOnReplyActionListener?.onReplyAction(mChatMessage)
                }
            }
            false
        }
    }

    private fun drawReplyButton(canvas: Canvas) {
        val translationX = mItemView.translationX
        // The badge shows from REPLY_BTN_SHOW_DISTANCE after conversion, for example 60 px at
        // density 2.
        val showing = abs(translationX) >= convertToDp(REPLY_BTN_SHOW_DISTANCE)
        updateReplyAnimationProgress(translationX, showing)
        showReplyButton(canvas, translationX, showing)
        updateVibrate(translationX)
    }

    private fun updateReplyAnimationProgress(translationX: Float, showing: Boolean) {
        val now = System.currentTimeMillis()
        // Step capped at 17 ms so a pause, or the first frame when the stored time is 0, cannot
        // jump progress; at 17 ms, 0 to 1 takes about 11 frames.
        val dt = Math.min(17L, now - mLastReplyAnimationTime)
        mLastReplyAnimationTime = now
        if (showing) {
            updateReplyAnimationProgressWhenShowing(dt)
        } else {
            // Item back at rest, so reset progress and both flags for the next drag.
            if (translationX == 0f) {
                mReplyAnimationProgress = 0f
                mStartTracking = false
                mIsVibrate = false
            } else if (mReplyAnimationProgress > 0f) {
                // Fades at the same dt/180 rate and snaps to 0 below 0.1; invalidate asks for
                // another frame to keep animating.
                mReplyAnimationProgress -= dt / 180f
                if (mReplyAnimationProgress < 0.1f) {
                    mReplyAnimationProgress = 0f
                } else {
                    mItemView.invalidate()
                }
            }
        }
    }

    private fun updateReplyAnimationProgressWhenShowing(timeDiff: Long) {
        // Grows by timeDiff/180 and invalidates until reaching 1, then clamps with no further
        // redraw.
        if (mReplyAnimationProgress < 1) {
            mReplyAnimationProgress += timeDiff / 180f
            if (mReplyAnimationProgress > 1) {
                mReplyAnimationProgress = 1f
            } else {
                mItemView.invalidate()
            }
        }
    }

    private fun showReplyButton(canvas: Canvas, translationX: Float, showing: Boolean) {
        var alpha: Int
        val scale: Float
        // While showing, alpha reaches 255 at progress 0.8 and scale peaks at 1.2 there, settling
        // to 1.0 at 1; progress 0.9 gives scale 1.2 - 0.5*0.2 = 1.1. While hiding, both follow
        // progress linearly.
        if (showing) {
            alpha = Math.min(255.0f, 255 * (mReplyAnimationProgress / 0.8f)).toInt()
            if (mReplyAnimationProgress <= 0.8f) {
                scale = mReplyAnimationProgress / 0.8f * 1.2f
            } else {
                scale = 1.2f - (mReplyAnimationProgress - 0.8f) / 0.2f * 0.2f
            }
        } else {
            alpha = Math.min(255.0f, 255 * mReplyAnimationProgress).toInt()
            scale = mReplyAnimationProgress
        }
        // Badge centre sits halfway into the opened gap, capped at half the max pull; a 100 px
        // translation gives x = 50.
        val x: Int = if (abs(translationX) > convertToDp(MAX_PULL_DISTANCE)) {
            convertToDp(MAX_PULL_DISTANCE) / 2
        } else {
            (abs(translationX) / 2).toInt()
        }
        // Measured from the right edge for outgoing bubbles, which swipe left, and from the left
        // otherwise.
        val otherX = if (mChatMessage.isOutgoing()) {
            mItemView.right - x
        } else {
            x
        }
        val cy: Float = (mItemView.top + mItemView.measuredHeight / 2).toFloat()
        val cx: Float = otherX.toFloat()

        mReplyBg?.setTint(CustomManager.getColorReceiveBackground())
        mReplyBg?.alpha = alpha
        // Square of REPLY_BG_SIZE after conversion, scaled around the centre.
        mReplyBg?.setBounds(
            (cx - convertToDp(REPLY_BG_SIZE / 2) * scale).toInt(),
            (cy - convertToDp(REPLY_BG_SIZE / 2) * scale).toInt(),
            (cx + convertToDp(REPLY_BG_SIZE / 2) * scale).toInt(),
            (cy + convertToDp(REPLY_BG_SIZE / 2) * scale).toInt()
        )
        mReplyBg?.draw(canvas)

        mReplyIcon?.alpha = alpha
        mReplyIcon?.setBounds(
            (cx - convertToDp(REPLY_ICON_WIDTH / 2) * scale).toInt(),
            (cy - convertToDp(REPLY_ICON_HEIGHT / 2) * scale).toInt(),
            (cx + convertToDp(REPLY_ICON_WIDTH / 2) * scale).toInt(),
            (cy + convertToDp(REPLY_ICON_HEIGHT / 2 - 1) * scale).toInt()
        )
        mReplyIcon?.draw(canvas)

        // Full alpha is restored so the stored drawables do not keep the faded value.
        mReplyBg?.alpha = 255
        mReplyIcon?.alpha = 255
    }

    /**
     * Multiplies by display density and rounds up; 130 at density 2.625 gives ceil(341.25) = 342.
     */
    private fun convertToDp(pixel: Int): Int {
        return Math.ceil((context.resources.displayMetrics.density * pixel).toDouble()).toInt()
    }

    private fun updateVibrate(translationX: Float) {
        // One tap per drag, only after a tracked frame and once past the trigger distance.
        if (mStartTracking && !mIsVibrate &&
            abs(translationX) >= convertToDp(REPLY_TIGGER_DISTANCE)
        ) {
            mItemView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            mIsVibrate = true
        }
    }

    companion object {
        /**
         * Distances and sizes here are all passed through convertToDp before use.
         */
        private const val MAX_PULL_DISTANCE = 130
        private const val REPLY_TIGGER_DISTANCE = 100
        private const val REPLY_BTN_SHOW_DISTANCE = 30
        private const val REPLY_ICON_WIDTH = 18
        private const val REPLY_ICON_HEIGHT = 16
        private const val REPLY_BG_SIZE = 36
    }

    /**
     * Called from the touch listener on release past the trigger, with the message recorded by
     * getMovementFlags.
     */
    interface OnReplyActionListener {
        fun onReplyAction(repliedMessage: ChatMessage)
    }
}
