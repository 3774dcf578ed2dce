/*
 * Draws a code entry field as a row of evenly spaced underlines, one per expected character, with
 * each typed character centred above its own line. The slot count comes from the android:maxLength
 * layout attribute. The dp spacing constants are turned into pixels once at construction. onDraw
 * then splits the padded width among the slots.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText

private const val NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android"
private const val ATTRIBUTE_MAX_LENGTH = "maxLength"
private const val CODE_UNDERLINE_SPACING = 8f
private const val UNDERLINE_SPACING = 24f
private const val UNDERLINE_HEIGHT = 1f

class CodeInputEditText(context: Context?, attrs: AttributeSet?) : EditText(context, attrs) {
    /**
     * Reads android:maxLength from the XML attributes, so attrs must be non-null. A missing value
     * gives 0, and then onDraw's loop draws nothing.
     */
    var codeCount: Int = attrs!!.getAttributeIntValue(NAMESPACE_ANDROID, ATTRIBUTE_MAX_LENGTH, 0)
    private var codeUnderlineSpacing: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CODE_UNDERLINE_SPACING, resources.displayMetrics)
    private var underlineSpacing: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, UNDERLINE_SPACING, resources.displayMetrics)
    private var underlineHeight: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, UNDERLINE_HEIGHT, resources.displayMetrics)
    /**
     * A copy of the text paint, so setting the stroke width for lines leaves text drawing
     * unchanged.
     */
    private var underlinePaint: Paint = Paint(paint).apply {
        strokeWidth = underlineHeight
    }

    init {
        // Clears the default EditText background so only the drawn underlines show.
        setBackgroundResource(0)
    }

    /**
     * super.onDraw is not called, so the only text drawn is what this method paints.
     */
    override fun onDraw(canvas: Canvas) {
        // For example, with a 300px inner width, 24px spacing and 6 slots: (300 - 24*5) / 6 = 30px
        // per underline.
        val width =
                ((width - paddingStart - paddingEnd) - underlineSpacing * (codeCount - 1)) / codeCount
        val widths = FloatArray(text.length)
        paint.getTextWidths(text, 0, text.length, widths)

        var startX = paddingLeft.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        for (i in 0 until codeCount) {
            canvas.drawLine(startX, bottom, startX + width, bottom, underlinePaint)
            if (text.length > i) {
                val middle = startX + width / 2
                // Uses half the first character's measured width as the offset, which centres
                // equal-width digits. The baseline sits codeUnderlineSpacing above the line.
                canvas.drawText(text, i, i + 1, middle - widths[0] / 2, bottom - codeUnderlineSpacing, paint)
            }
            startX += width + underlineSpacing
        }
    }
}
