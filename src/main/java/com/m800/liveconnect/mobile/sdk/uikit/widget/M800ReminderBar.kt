/*
 * Provides M800ReminderBar, a clickable bar with an icon, a message and an action icon, each
 * styled through its own setter after inflation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutReminderBarBinding

/**
 * Open, so subclasses can set a fixed look through these setters.
 */
internal open class M800ReminderBar @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = LayoutReminderBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // As a clickable view the bar takes touches itself, so they do not reach views behind it.
        isClickable = true
    }

    fun setAlertBackgroundColor(color: Int) {
        // Colours the root of the inflated layout rather than this view's own background.
        binding.root.setBackgroundColor(color)
    }

    fun setIconResource(@DrawableRes resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    fun setIconColor(@ColorInt color: Int) {
        binding.ivIcon.setColorFilter(color)
    }

    fun setIconVisibility(visibility: Int) {
        // Takes a View visibility constant such as View.GONE.
        binding.ivIcon.visibility = visibility
    }

    fun setMessageText(text: String) {
        binding.tvTitle.text = text
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setActionIconResource(@DrawableRes resId: Int) {
        binding.ivAction.setImageResource(resId)
    }

    fun setActionIconColor(@ColorInt color: Int) {
        binding.ivAction.setColorFilter(color)
    }

    fun setActionClickListener(clickListener: View.OnClickListener) {
        // Only the action icon reacts; taps on the rest of the bar trigger nothing here.
        binding.ivAction.setOnClickListener(clickListener)
    }
}
