/*
 * A dropdown-style field built on ConstraintLayout: it inflates a fixed child layout and styles
 * its title, text, arrow, error icon, error text and two background views in one of two looks,
 * Outline or Baseline. Construction reads the type and the four strings from XML attributes. It
 * then runs initStyleView for the properties fixed by type (text sizes, paddings, icons, margins)
 * and refreshStyleView for those that depend on state (visibility, text colors, backgrounds). Each
 * public setter stores its value in an m-prefixed field and calls refreshStyleView again. Child
 * views are reached through withBindings, which builds a fresh bindings object each time.
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * The enabled state is the View's own isEnabled flag, and the error state is any error string that
 * is not blank; these two flags decide every state-dependent style.
 */
class M800Dropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // Dimension
    private val space8Dp = 8
    /**
     * Plain numbers in dp or sp; dpToPx converts the dp values to pixels, and the sp values are
     * passed with COMPLEX_UNIT_SP where they are used.
     */
    private val space10Dp = 10
    private val space12Dp = 12
    private val space16Dp = 16
    private val textSize16Sp = 16
    private val textSize14Sp = 14

    // Dimension - Background
    private val radiusBackground = 4
    /**
     * Stroke widths in dp for the Outline border; Baseline reuses them as the height of its
     * underline view.
     */
    private val strokeBackgroundNormalDp = 1
    private val strokeBackgroundErrorDp = 2

    // Color - Background
    private val colorBackgroundNormal = CustomManager.getColorContainer()
    /**
     * These colors are fetched from CustomManager once, when the view is created.
     */
    private val colorBackgroundDisable = CustomManager.getColorBlack(0.05)
    private val colorBackgroundError = CustomManager.getColorAlert()

    // Color
    private val textColorTitle = CustomManager.getColorBody()
    private val textColorHint = CustomManager.getColorSubBlack()
    private val textColorNormal = CustomManager.getColorTitleBlack()
    private val textColorDisable = CustomManager.getColorTitleBlack(0.4)
    private val textColorError = CustomManager.getColorAlert()

    // Alpha - Icon
    private val alphaIconNormal = 1f
    /**
     * Only Outline dims the arrow with this alpha; Baseline hides the arrow when disabled instead.
     */
    private val alphaIconDisable = 0.4f

    /**
     * Outline is the default when no attributes are given or the XML value is unknown.
     */
    private var mType: Type = Type.Outline
    private var mTitle: String? = null
    private var mHint: String? = null
    private var mText: String? = null
    private var mError: String? = null

    /**
     * Inflation must come first because the bindings find the child views by id. The attributes
     * must be read before styling so that the right type is used.
     */
    init {
        inflate(context, R.layout.view_m800_dropdown, this)
        initAttributes(attrs)
        initStyleView()
        refreshStyleView()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // A view built from code without attributes keeps the default field values.
        attrs ?: return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.M800Dropdown
        )

        typedArray.apply {
            // An unrecognized integer gives null from fromValue and falls back to Outline; for
            // example, 3 maps to Outline.
            mType = Type.fromValue(
                getInt(R.styleable.M800Dropdown_dropdown_type, Type.Outline.value)
            ) ?: Type.Outline

            mTitle = getString(R.styleable.M800Dropdown_dropdown_title)
            mHint = getString(R.styleable.M800Dropdown_android_hint)
            mText = getString(R.styleable.M800Dropdown_android_text)
            mError = getString(R.styleable.M800Dropdown_dropdown_error)

            // The TypedArray is recycled only after all five values have been read from it.
            recycle()
        }
    }

    /**
     * Runs only at construction and from setType, because none of these properties depend on
     * enabled or error state.
     */
    private fun initStyleView() {
        when (mType) {
            Type.Outline -> initOutlineStyleView()
            Type.Baseline -> initBaselineStyleView()
        }
    }

    /**
     * Outline insets text 12dp horizontally and uses the filled down arrow; the error text gets no
     * padding of its own.
     */
    private fun initOutlineStyleView() {
        withBindings {
            tvTitle.apply {
                setTextColor(textColorTitle)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize14Sp.toFloat()
                )

                // Padding is in pixels. For example, at density 2.0, 12dp becomes 24px and 8dp
                // becomes 16px.
                setPadding(
                    dpToPx(space12Dp),
                    dpToPx(space8Dp),
                    dpToPx(space12Dp),
                    0
                )
            }

            tvText.apply {
                setHintTextColor(textColorHint)
                setTextColor(textColorNormal)

                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize16Sp.toFloat()
                )

                setPadding(
                    dpToPx(space12Dp),
                    dpToPx(space12Dp),
                    dpToPx(space12Dp),
                    dpToPx(space12Dp)
                )
            }

            ivDropdown.apply {
                setImageResource(R.drawable.arrow_down_fill)
                marginEnd = dpToPx(space10Dp)
            }

            ivError.apply {
                setImageResource(R.drawable.ic_alert)
                marginEnd = dpToPx(space10Dp)
            }

            tvError.apply {
                setTextColor(textColorError)

                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize14Sp.toFloat()
                )

                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Baseline insets text 16dp horizontally and 10dp vertically and uses a right-pointing arrow;
     * the error text is indented 16dp to line up with the text above.
     */
    private fun initBaselineStyleView() {
        withBindings {
            tvTitle.apply {
                setTextColor(textColorTitle)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize14Sp.toFloat()
                )

                setPadding(
                    dpToPx(space16Dp),
                    dpToPx(space8Dp),
                    dpToPx(space16Dp),
                    0
                )
            }

            tvText.apply {
                setHintTextColor(textColorHint)
                setTextColor(textColorNormal)

                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize16Sp.toFloat()
                )

                setPadding(
                    dpToPx(space16Dp),
                    dpToPx(space10Dp),
                    dpToPx(space16Dp),
                    dpToPx(space10Dp)
                )
            }

            ivDropdown.apply {
                setImageResource(R.drawable.arrow_right_outline)
                marginEnd = dpToPx(space10Dp)
            }

            ivError.apply {
                setImageResource(R.drawable.ic_alert)
                marginEnd = dpToPx(space10Dp)
            }

            tvError.apply {
                setTextColor(textColorError)

                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize14Sp.toFloat()
                )
                setPadding(dpToPx(space16Dp), 0, 0, 0)
            }
        }
    }

    private fun refreshStyleView() {
        when (mType) {
            Type.Outline -> refreshOutlineStyleView()
            Type.Baseline -> refreshBaselineStyleView()
        }
    }

    /**
     * Outline never shows the title, so mTitle has no effect in this type. For the border,
     * disabled takes precedence over error, and error takes precedence over normal.
     */
    private fun refreshOutlineStyleView() {
        val isEnable = isEnabled
        // A blank string such as "  " counts as no error, just like null.
        val isError = !mError.isNullOrBlank()

        withBindings {
            tvTitle.isGone = true

            tvText.apply {
                hint = mHint
                text = mText
                setTextColor(if (isEnable) textColorNormal else textColorDisable)
            }

            viewRectangleBackground.apply {
                background = when {
                    !isEnable -> createRectangleDisableBackground()
                    isError -> createRectangleErrorBackground()
                    else -> createRectangleNormalBackground()
                }
                isVisible = true
            }

            viewBaselineBackground.isGone = true

            ivDropdown.apply {
                isGone = false
                alpha = if (isEnable) alphaIconNormal else alphaIconDisable
            }

            // The error icon and text appear only when the view is enabled and an error is set;
            // disabling the view hides an existing error without clearing it.
            ivError.isGone = !isEnable || !isError

            tvError.apply {
                text = mError
                isGone = !isEnable || !isError
            }
        }
    }

    /**
     * In Baseline, the rectangle view only serves as the filled disabled background, and the
     * underline view is shown only while enabled.
     */
    private fun refreshBaselineStyleView() {
        val isEnable = isEnabled
        val isError = !mError.isNullOrBlank()

        withBindings {
            tvTitle.apply {
                text = mTitle
                isGone = false
            }

            tvText.apply {
                hint = mHint
                text = mText
                setTextColor(if (isEnable) textColorNormal else textColorDisable)
            }

            viewRectangleBackground.apply {
                background = if (isEnable) {
                    null
                } else {
                    createRectangleDisableBackground()
                }
                isVisible = !isEnable
            }

            viewBaselineBackground.apply {
                background = if (isEnable) {
                    when {
                        isError -> createBaselineErrorBackground()
                        else -> createBaseLineNormalBackground()
                    }
                } else {
                    null
                }
                isVisible = isEnable
                // The underline is 2dp thick on error and 1dp otherwise. The height is set even
                // while the view is hidden, so it is already correct when the view is re-enabled.
                vHeight = when {
                    isError -> dpToPx(strokeBackgroundErrorDp)
                    else -> dpToPx(strokeBackgroundNormalDp)
                }
            }

            ivDropdown.apply {
                // The alpha is reset to full because an Outline refresh on a disabled view may
                // have left it at 0.4 before setType switched to Baseline.
                isVisible = isEnable
                alpha = alphaIconNormal
            }

            ivError.isGone = !isEnable || !isError

            tvError.apply {
                text = mError
                isGone = !isEnable || !isError
            }
        }
    }

    private fun createRectangleNormalBackground(): Drawable {
        return createRectangleBackground(
            null,
            colorBackgroundNormal,
            strokeBackgroundNormalDp
        )
    }

    private fun createRectangleDisableBackground(): Drawable {
        return createRectangleBackground(
            colorBackgroundDisable,
            null,
            null
        )
    }

    private fun createRectangleErrorBackground(): Drawable {
        return createRectangleBackground(
            null,
            colorBackgroundError,
            strokeBackgroundErrorDp
        )
    }

    /**
     * Each corner takes two radii (x and y), so eight values of 4dp round all four corners
     * equally. A fill is applied only when colorBackground is non-null, and a stroke only when
     * both the stroke color and the width are non-null. As a result, the normal and error variants
     * are outline-only and the disabled variant is fill-only.
     */
    private fun createRectangleBackground(
        colorBackground: Int?,
        colorStroke: Int?,
        strokeWidth: Int?,
    ) : Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadii = floatArrayOf(
            dpToPx(radiusBackground).toFloat(),
            dpToPx(radiusBackground).toFloat(),
            dpToPx(radiusBackground).toFloat(),
            dpToPx(radiusBackground).toFloat(),
            dpToPx(radiusBackground).toFloat(),
            dpToPx(radiusBackground).toFloat(),
            dpToPx(radiusBackground).toFloat(),
            dpToPx(radiusBackground).toFloat()
        )
        colorBackground?.let { gradientDrawable.setColor(it) }
        if (colorStroke != null && strokeWidth != null) {
            gradientDrawable.setStroke(dpToPx(strokeWidth), colorStroke)
        }
        return gradientDrawable
    }

    private fun createBaseLineNormalBackground(): Drawable {
        return ColorDrawable(colorBackgroundNormal)
    }

    private fun createBaselineErrorBackground(): Drawable {
        return ColorDrawable(colorBackgroundError)
    }

    /**
     * Truncates toward zero; for example, 1dp at density 1.5 gives 1.5, which becomes 1px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Each instance looks up all seven child views again by id, so the ids in view_m800_dropdown
     * must match these.
     */
    inner class M800DropdownBindings {
        val tvTitle: TextView = findViewById(R.id.tv_title)
        val tvText: TextView = findViewById(R.id.tv_text)
        val viewRectangleBackground: View = findViewById(R.id.view_rectangle_background)
        val viewBaselineBackground: View = findViewById(R.id.view_baseline_background)
        val ivDropdown: ImageView = findViewById(R.id.iv_dropdown)
        val ivError: ImageView = findViewById(R.id.iv_error)
        val tvError: TextView = findViewById(R.id.tv_error)

        /**
         * The cast requires the ImageView's parent to supply margin layout params. The same params
         * object is assigned back through setLayoutParams so that the view requests a new layout;
         * changing the field alone would not do that.
         */
        var ImageView.marginEnd: Int
            get() = (layoutParams as ViewGroup.MarginLayoutParams).marginEnd
            set(value) {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = value
                    layoutParams = this
                }
            }

        /**
         * Assigns the params back for the same reason as marginEnd, so that the height change
         * takes effect in layout.
         */
        var View.vHeight: Int
            get() = layoutParams.height
            set(value) {
                layoutParams.let {
                    it.height = value
                    layoutParams = it
                }
            }
    }

    /**
     * Gives the style methods scoped access to the child views and to the marginEnd and vHeight
     * extensions.
     */
    private inline fun withBindings(block: M800DropdownBindings.() -> Unit) {
        M800DropdownBindings().block()
    }

    /**
     * super must run first so that the isEnabled value read during the refresh is the new one.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshStyleView()
    }

    /**
     * Both steps are needed: paddings and icons differ by type, so refreshing alone would keep the
     * old type's sizing.
     */
    fun setType(type: Type) {
        mType = type
        initStyleView()
        refreshStyleView()
    }

    /**
     * The title is only displayed in Baseline; in Outline it is stored but stays hidden.
     */
    fun setTitle(title: String?) {
        mTitle = title
        refreshStyleView()
    }

    fun setHint(hint: String?) {
        mHint = hint
        refreshStyleView()
    }

    fun setText(text: String?) {
        mText = text
        refreshStyleView()
    }

    /**
     * Passing null or a blank string clears the error display.
     */
    fun setError(error: String?) {
        mError = error
        refreshStyleView()
    }

    /**
     * value is the integer that the dropdown_type XML attribute supplies and that fromValue
     * matches against.
     */
    enum class Type(val value: Int) {
        Outline(1),
        Baseline(2);

        companion object {
            /**
             * Linear scan over both entries; returns null when no entry has the given value.
             */
            fun fromValue(value: Int): Type? {
                for (type in values()) {
                    if (value == type.value) {
                        return type
                    }
                }
                return null
            }
        }
    }
}
