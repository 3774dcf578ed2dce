/*
 * Wraps an inflated alert layout in a ConstraintLayout and exposes setters that restyle its parts:
 * background, icon, message, action label and close icon. Each setter writes straight to one view
 * held by the binding, so calls can come in any order and a later call overwrites an earlier one.
 * The class stores nothing besides the binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.m800.liveconnect.mobile.sdk.uikit.databinding.ViewM800AlertBinding

open class M800Alert @JvmOverloads constructor(
    context: Context,
    intrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, intrs, defStyle) {

    /**
     * Inflated with attachToParent set, so the layout is added as a child during construction and
     * binding.root is that child, not this ConstraintLayout.
     */
    private val binding = ViewM800AlertBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAlertBackgroundColor(@ColorInt color: Int) {
        binding.root.setBackgroundColor(color)
    }

    fun setIconDrawable(drawable: Drawable) {
        binding.ivIcon.setImageDrawable(drawable)
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, the same values as View.visibility.
     */
    fun setIconVisibility(visibility: Int) {
        binding.ivIcon.visibility = visibility
    }

    fun setMessageText(text: String) {
        binding.tvMsg.text = text
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        binding.tvMsg.setTextColor(color)
    }

    fun setActionText(text: String) {
        binding.tvAction.text = text
    }

    fun setActionTextColor(@ColorInt color: Int) {
        binding.tvAction.setTextColor(color)
    }

    fun setActionVisibility(visibility: Int) {
        binding.tvAction.visibility = visibility
    }

    fun setActionClickListener(clickListener: View.OnClickListener) {
        binding.tvAction.setOnClickListener(clickListener)
    }

    fun setCloseIconResource(@DrawableRes resource: Int) {
        binding.ivClose.setImageResource(resource)
    }

    fun setCloseIconColor(@ColorInt color: Int) {
        binding.ivClose.setColorFilter(color)
    }

    fun setCloseClickListener(clickListener: View.OnClickListener) {
        binding.ivClose.setOnClickListener(clickListener)
    }
}
