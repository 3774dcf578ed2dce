package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * Rounded badge that draws count in white text. The badge size depends on how many digits count
 * has, and longer numbers are cut to maxCharacterCount characters.
 */
class BadgeCountView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var count = 0
        set(value) {
            val isDifferentValue = value != field
            field = value

            // Only a real change triggers a relayout and redraw, because the width depends on the
            // digit count.
            if (isDifferentValue) {
                requestLayout()
                invalidate()
            }
        }

    private val hideNumber: Boolean
    private var borderColor = resources.getColor(R.color.white)

    private var bgkColor = CustomManager.getColorAlert()


    /**
     * The border and background colours are read once, when mBackgroundDrawable is first drawn.
     * Setting them after that has no visible effect.
     */
    fun setBorderColor(color: Int) {
        borderColor = color
    }

    /**
     * This stores the badge fill colour instead of calling the superclass, so the View background
     * is left unchanged.
     */
    override fun setBackgroundColor(color: Int) {
        bgkColor = color
    }


    /**
     * Built lazily so colours set after construction but before the first draw are used. Example:
     * a 9dp corner radius on a 20dp-high badge makes it a pill shape.
     */
    private val mBackgroundDrawable: Drawable by lazy {

        // bg border
        val borderWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
        ).toInt()

        // Corner radius
        val cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9f, resources.displayMetrics
        )

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = cornerRadius
        shape.setColor(bgkColor)
        shape.setStroke(borderWidth, borderColor)

        shape
    }

    private val mPaint = Paint()

    private var mBound = Rect()




    init {
        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BadgeCountView,
                0,
                0
        )

        try {
            count = attributes.getInteger(R.styleable.BadgeCountView_count, 0)
            hideNumber = attributes.getBoolean(R.styleable.BadgeCountView_hide_number, false)
        } finally {
            attributes.recycle()
        }
        mPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics
        )
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
    }

    private var maxCharacterCount: Int = 3

    fun setMaxCharacterCount(count: Int) {
        this.maxCharacterCount = count
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)


        // Width grows with the digit count: 0 to 9 gives 20dp, 10 to 99 gives 24dp, 100 and up
        // gives 32dp. Negative counts and hidden numbers use the 20dp size.
        val defaultBadgeSize = when {
            hideNumber -> {
                DEFAULT_BADGE_SIZE_ONE_DIGIT_DP
            }

            count in 10..99 -> {
                DEFAULT_BADGE_SIZE_TWO_DIGIT_DP
            }

            count >= 100 -> {
                DEFAULT_BADGE_SIZE_MORE_THAN_TWO_DIGIT_DP
            }

            else -> {
                DEFAULT_BADGE_SIZE_ONE_DIGIT_DP
            }
        }
        val defaultWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, defaultBadgeSize, resources.displayMetrics
        ).toInt()

        // Height is always the one-digit size, whatever the count.
        val defaultHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BADGE_SIZE_ONE_DIGIT_DP, resources.displayMetrics
        ).toInt()

        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                widthSize = defaultWidth.coerceAtMost(widthSize)
            }

            MeasureSpec.EXACTLY -> {
            }

            MeasureSpec.UNSPECIFIED -> {
                widthSize = defaultWidth
            }
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                heightSize = defaultHeight.coerceAtMost(heightSize)
            }

            MeasureSpec.EXACTLY -> {
            }

            MeasureSpec.UNSPECIFIED -> {
                heightSize = defaultHeight
            }
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Clip bounds are used as the badge area. mBound is reused and is overwritten by
        // getTextBounds below.
        canvas.getClipBounds(mBound)
        mBackgroundDrawable.bounds = mBound
        mBackgroundDrawable.draw(canvas)

        val text = if (!hideNumber) {
            val number = count.toString()
            // Example: with the default of 3, a count of 150 is drawn as "99+". A count of 100 is
            // also drawn as "99+", because the check is >= rather than >.
            if (number.length >= maxCharacterCount) {
                var numberEllipsize = ""
                for (i in 0 until maxCharacterCount - 1) {
                    numberEllipsize += MAXIMUM_NUMBER
                }
                numberEllipsize += MAXIMUM_NUMBER_ELLIPSIZE
                numberEllipsize
            } else {
                number
            }
        } else {
            ""
        }
        // Width and height are read before getTextBounds replaces mBound with the text extents.
        val height = mBound.height().toFloat()
        val width = mBound.width().toFloat()

        mPaint.textAlign = Paint.Align.CENTER
        mPaint.getTextBounds(text, 0, text.length, mBound)
        val xPos = width / 2f
        // Shifting by half of descent plus ascent centres the glyphs vertically around the middle
        // of the badge.
        val yPos = height / 2f - (mPaint.descent() + mPaint.ascent()) / 2f

        canvas.drawText(text, xPos, yPos, mPaint)
    }
}
