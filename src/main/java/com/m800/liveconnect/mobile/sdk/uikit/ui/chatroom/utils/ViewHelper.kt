package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * View helpers shared by the chat screens and the other pages: dp to px, the soft keyboard, and the
 * height animation of the chat input.
 */
object ViewHelper {

    @JvmStatic
    fun convertDpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    /** Hides the soft keyboard from whatever view holds the focus; nothing happens without an activity. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Grows the input to its maximum number of lines (or to the lines it holds, when it has no maximum). */
    @JvmStatic
    fun expandInputPanel(editText: EditText, duration: Long) {
        val lines = if (editText.maxLines in 1 until Int.MAX_VALUE) editText.maxLines else editText.lineCount
        animateHeight(editText, heightOfLines(editText, lines), duration, false)
    }

    /** Shrinks the input back to minLineSize lines (at least one), then lets it wrap its text again. */
    @JvmStatic
    fun collapseInputPanel(editText: EditText, duration: Long, minLineSize: Int) {
        animateHeight(editText, heightOfLines(editText, max(minLineSize, 1)), duration, true)
    }

    private fun heightOfLines(editText: EditText, lines: Int): Int {
        return editText.lineHeight * lines + editText.compoundPaddingTop + editText.compoundPaddingBottom
    }

    private fun animateHeight(view: View, targetHeight: Int, duration: Long, wrapAtEnd: Boolean) {
        val startHeight = view.height
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                view.layoutParams.height = if (interpolatedTime >= 1f && wrapAtEnd) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    startHeight + ((targetHeight - startHeight) * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = duration
        view.startAnimation(animation)
    }
}
