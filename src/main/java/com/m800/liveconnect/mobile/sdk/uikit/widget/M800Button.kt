/*
 * Styles a MaterialButton as one of five visual types read from XML attributes, in a single colour
 * supplied by XML or by setButtonColor. The init block reads the type and colour once. applyStyle
 * then dispatches to a type-specific method that sets background, padding, text size and gravity,
 * and also icon placement for the icon types. Backgrounds are drawn black or transparent and
 * recoloured through colour state lists built from the button colour, with reduced alpha for the
 * pressed and disabled states.
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import com.google.android.material.button.MaterialButton
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class M800Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    // -1 until a type is read from the XML attributes
    private var buttonType: Int = -1

    /**
     * Styling happens only when attrs is non-null. A button created in code keeps type -1, so
     * neither init nor a later setButtonColor call changes its look. When attrs is present, a
     * missing buttonType falls back to TYPE_SOLID and a missing buttonColor falls back to white.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.M800Button)

            buttonType = typedArray.getInt(R.styleable.M800Button_buttonType, TYPE_SOLID)
            val buttonColor = typedArray.getColor(R.styleable.M800Button_buttonColor, Color.WHITE)

            typedArray.recycle()
            applyStyle(buttonColor = buttonColor)
        }
    }

    /**
     * Rebuilds every drawable and colour list for the current type from the new colour, rather
     * than adjusting the existing ones.
     */
    fun setButtonColor(@ColorInt buttonColor: Int) {
        applyStyle(buttonColor)
        invalidate()
    }

    private fun applyStyle(buttonColor: Int) {
        // Any type outside 1..5, including the initial -1, matches no branch and leaves the button
        // unchanged.
        when (buttonType) {
            TYPE_SOLID -> {
                applySolidTypeStyle(buttonColor, CustomManager.getColorWhite())
            }
            TYPE_OUTLINE -> {
                applyOutlineTypeStyle(buttonColor)
            }
            TYPE_TEXT -> {
                applyTextTypeStyle(buttonColor)
            }
            TYPE_SOLID_WITH_ICON -> {
                applySolidWithIconTypeStyle(buttonColor, CustomManager.getColorWhite())
            }
            TYPE_TEXT_WITH_ICON -> {
                applyTextWithIconTypeStyle(buttonColor)
            }
        }
    }

    private fun applySolidTypeStyle(buttonColor: Int, textColor: Int) {
        background = createRippleBackground(
            rippleColor = buttonColor,
            background = createRectangleBackground(
                hasSolid = true,
                hasStroke = false,
            )
        )
        // This tint list recolours the black fill from createRectangleBackground per state, so the
        // visible fill is buttonColor with the pressed and disabled alpha applied.
        backgroundTintList = createColorStateList(buttonColor)
        setPadding(0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING), 0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING))
        // Solid types use the colour from CustomManager.getColorWhite() for their text, while the
        // outline and text types use buttonColor.
        setTextColor(createColorStateList(textColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SIZE)
        gravity = Gravity.CENTER
    }

    private fun applySolidWithIconTypeStyle(buttonColor: Int, textColor: Int) {
        background = createRippleBackground(
            rippleColor = buttonColor,
            background = createRectangleBackground(
                hasSolid = true,
                hasStroke = false,
            )
        )
        backgroundTintList = createColorStateList(buttonColor)
        setPadding(0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING), 0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING))
        setTextColor(createColorStateList(textColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SIZE)
        gravity = Gravity.CENTER
        iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        iconPadding = ViewHelper.convertDpToPx(BUTTON_ICON_PADDING)
        // Copies the text colour list set a few lines above, so setTextColor must run first for
        // the icon to match the text.
        iconTint = textColors
    }

    private fun applyOutlineTypeStyle(buttonColor: Int) {
        background = createRippleBackground(
            rippleColor = buttonColor,
            background = createRectangleBackground(
                hasSolid = false,
                hasStroke = true,
            )
        )
        // Tinting recolours the black stroke, and the transparent fill stays transparent.
        backgroundTintList = createColorStateList(buttonColor)
        setPadding(0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING), 0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING))
        setTextColor(createColorStateList(buttonColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SIZE)
        gravity = Gravity.CENTER
    }

    private fun applyTextTypeStyle(buttonColor: Int) {
        // Text types get no ripple and no tint list, so only the text colour carries buttonColor.
        background = createRectangleBackground(
            hasSolid = false,
            hasStroke = false,
        )
        setPadding(0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING), 0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING))
        setTextColor(createColorStateList(buttonColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SIZE)
        gravity = Gravity.CENTER
    }

    private fun applyTextWithIconTypeStyle(buttonColor: Int) {
        background = createRectangleBackground(
            hasSolid = false,
            hasStroke = false,
        )
        setPadding(0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING), 0, ViewHelper.convertDpToPx(BUTTON_VERTICAL_PADDING))
        setTextColor(createColorStateList(buttonColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SIZE)
        gravity = Gravity.CENTER
        iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        iconPadding = ViewHelper.convertDpToPx(BUTTON_ICON_PADDING)
        iconTint = textColors
    }

    private fun createRectangleBackground(
        hasSolid: Boolean,
        hasStroke: Boolean,
    ) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // The 8 dp BUTTON_RADIUS is converted to pixels by ViewHelper.convertDpToPx, then to a
        // float for cornerRadius.
        cornerRadius = ViewHelper.convertDpToPx(BUTTON_RADIUS).toFloat()

        // Black is a placeholder that the background tint list replaces, while transparent stays
        // empty under tinting.
        val backgroundColor = if (hasSolid) Color.BLACK else Color.TRANSPARENT

        setColor(backgroundColor)
        // The stroke width is always set. When there is no stroke, only its colour is transparent.
        val strokeColor = if (hasStroke) Color.BLACK else Color.TRANSPARENT
        setStroke(
            ViewHelper.convertDpToPx(BUTTON_STROKE),
            strokeColor
        )
    }

    /**
     * The ripple shows buttonColor at full alpha when pressed and black in every other state.
     */
    private fun createRippleBackground(@ColorInt rippleColor: Int, background: Drawable): RippleDrawable {
        return RippleDrawable(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(),
                ),
                intArrayOf(
                    rippleColor,
                    Color.BLACK,
                    Color.BLACK,
                )
            ),
            background,
            null
        )
    }

    /**
     * States are matched in order, so pressed wins over disabled, and the empty set is the
     * fallback. For buttonColor 0xFF2196F3 this gives 0xCC2196F3 when pressed (alpha 204) and
     * 0x662196F3 when disabled (alpha 102).
     */
    private fun createColorStateList(
        @ColorInt buttonColor: Int
    ) = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(),
        ),
        intArrayOf(
            ColorUtils.setAlphaComponent(buttonColor, ALPHA_ON_PRESS),
            ColorUtils.setAlphaComponent(buttonColor, ALPHA_ON_DISABLE),
            buttonColor,
        )
    )
}
