/*
 * A text button for the email editor that cycles through three font styles and shows each style's
 * label in that style. currentType holds the active EmailEditorFontActions value and can only be
 * changed from inside the class. nextType moves it on and restyles the button, starting from the
 * body style set in init.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.EmailEditorFontActions

class EmailTextFontButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    var currentType: EmailEditorFontActions = EmailEditorFontActions.SetBodyFont
        private set

    init {
        setBodyStyle()
    }

    /**
     * Cycles Body → Subhead → Title → Body; any other EmailEditorFontActions value leaves both the
     * type and the look unchanged.
     */
    fun nextType() {
        when (currentType) {
            EmailEditorFontActions.SetBodyFont -> {
                currentType = EmailEditorFontActions.SetSubheadFont
                setSubheadStyle()
            }
            EmailEditorFontActions.SetSubheadFont -> {
                currentType = EmailEditorFontActions.SetTitleFont
                setTitleStyle()
            }
            EmailEditorFontActions.SetTitleFont -> {
                currentType = EmailEditorFontActions.SetBodyFont
                setBodyStyle()
            }
            else -> {}
        }
    }

    private fun setBodyStyle() {
        setTextAppearance(R.style.body2)
        text = context.getString(R.string.lc_email_font_style_body_text)
    }

    private fun setSubheadStyle() {
        setTextAppearance(R.style.subtitle1)
        // Bold is set after setTextAppearance so the style's typeface cannot replace it; the body
        // style keeps the weight its style gives it.
        setTypeface(null, Typeface.BOLD)
        text = context.getString(R.string.lc_email_font_style_subhead_text)
    }

    private fun setTitleStyle() {
        setTextAppearance(R.style.h6)
        setTypeface(null, Typeface.BOLD)
        text = context.getString(R.string.lc_email_font_style_title_text)
    }
}
