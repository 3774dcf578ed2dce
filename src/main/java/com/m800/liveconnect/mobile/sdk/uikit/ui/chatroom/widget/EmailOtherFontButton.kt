/*
 * An image button with two looks. Selected tints the icon with CustomManager.getColorSecondary()
 * and uses the selected background drawable; unselected uses getColorIcon() and the non-selected
 * background. It starts unselected, and callers switch looks through setStyle.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class EmailOtherFontButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        setUnSelectedStyle()
    }

    fun setStyle(isSelected: Boolean) {
        if (isSelected) {
            setSelectedStyle()
        } else {
            setUnSelectedStyle()
        }
    }

    private fun setSelectedStyle() {
        // SRC_ATOP paints the tint only over the icon's opaque pixels, so the icon's shape is
        // kept.
        setColorFilter(CustomManager.getColorSecondary(), PorterDuff.Mode.SRC_ATOP)
        setBackgroundResource(R.drawable.email_editor_font_icon_selected_background)
    }

    private fun setUnSelectedStyle() {
        setColorFilter(CustomManager.getColorIcon(), PorterDuff.Mode.SRC_ATOP)
        setBackgroundResource(R.drawable.email_editor_font_icon_non_selected_background)
    }
}
