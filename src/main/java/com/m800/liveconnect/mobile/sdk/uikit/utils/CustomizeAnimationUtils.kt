package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

object CustomizeAnimationUtils {

    /**
     * Shakes the view sideways by offset pixels and back to rest within duration ms.
     */
    fun horizontalShake(view: View, offset: Float, duration: Long) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, offset, -offset, offset, -offset, 0f).apply {
            this.duration = duration
            start()
        }
    }

    /**
     * Narrows the view from its current width to 0; the caller hides it in onAnimationEnd.
     */
    fun horizontalCollapse(view: View, duration: Long, listener: Animator.AnimatorListener? = null) {
        animateWidth(view, view.width, 0, duration, listener)
    }

    /**
     * Widens the view from 0 to the width it wraps its content in; the caller shows it in
     * onAnimationStart. At the end the view wraps its content again.
     */
    fun horizontalExpand(view: View, duration: Long, listener: Animator.AnimatorListener? = null) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.AT_MOST)
        )
        animateWidth(view, 0, view.measuredWidth, duration, listener, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun animateWidth(
        view: View,
        from: Int,
        to: Int,
        duration: Long,
        listener: Animator.AnimatorListener?,
        endWidth: Int = to
    ) {
        ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener {
                view.layoutParams = view.layoutParams.apply { width = it.animatedValue as Int }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.layoutParams = view.layoutParams.apply { width = endWidth }
                }
            })
            listener?.let { addListener(it) }
            start()
        }
    }
}
