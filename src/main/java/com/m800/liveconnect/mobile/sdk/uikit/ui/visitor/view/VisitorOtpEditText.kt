/*
 * A code-entry EditText that paints its own boxes in place of the default background. The number
 * of boxes comes from the android:maxLength attribute read in init, and the dp constants are
 * converted to pixels there once. onDraw splits the content width into codeCount equal boxes
 * separated by a fixed gap, and outlines each box. Boxes that already hold a character are filled,
 * and that character is drawn inside.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

private const val ATTRIBUTE_MAX_LENGTH = "maxLength"
/**
 * Gap in dp between the bottom padding edge and the text baseline.
 */
private const val CODE_UNDERLINE_SPACING = 14f
private const val NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android"
/**
 * Horizontal gap in dp between neighbouring boxes.
 */
private const val UNDERLINE_SPACING = 8f
private const val UNDERLINE_HEIGHT = 1f

class VisitorOtpEditText(context: Context?, attrs: AttributeSet?) : EditText(context, attrs) {
    private var underlinePaint: Paint

    /**
     * Falls back to 0 when the attribute is absent; a change takes effect on the next draw.
     */
    var codeCount: Int

    private var underlineHeight: Float
    private var underlineSpacing: Float
    private var codeUnderlineSpacing: Float

    init {
        codeCount = attrs!!.getAttributeIntValue(NAMESPACE_ANDROID, ATTRIBUTE_MAX_LENGTH, 0)
        codeUnderlineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CODE_UNDERLINE_SPACING, resources.displayMetrics)
        underlineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, UNDERLINE_SPACING, resources.displayMetrics)
        underlineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, UNDERLINE_HEIGHT, resources.displayMetrics)
        // Works on a copy, so setting the stroke width does not alter the text paint.
        underlinePaint = Paint(paint)
        underlinePaint.strokeWidth = underlineHeight
        // Removes the default background so only the painted boxes show.
        setBackgroundResource(0)
    }

    // Draws one outlined box per code digit and fills the boxes that already hold a character.
    override fun onDraw(canvas: Canvas) {
        // Example: a width of 300px with no padding, an 8px gap and codeCount 4 gives (300 - 24) /
        // 4 = 69px per box.
        val underlineWidth = ((width - paddingStart - paddingEnd) - (underlineSpacing * (codeCount - 1))) / codeCount
        val measuredWidth = FloatArray(text.length)
        paint.getTextWidths(text, 0, text.length, measuredWidth)
        var startX = paddingLeft.toFloat()
        var startXCopy = paddingLeft.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val viewPaint = Paint().apply {
            this.color = CustomManager.getColorOffline()
        }
        for (i in 0 until codeCount) {
            canvas.drawLine(startX, 0f, startX + underlineWidth, 0f, viewPaint)
            canvas.drawLine(startX + underlineWidth, 0f, startX + underlineWidth, 0f + height, viewPaint)
            canvas.drawLine(startX, 0f, startX, 0f + height, viewPaint)
            canvas.drawLine(startX, 0f + height, startX + underlineWidth, 0f + height, viewPaint)
            // Only positions already typed are filled; text "12" with four boxes fills the first
            // two.
            if (text.length > i) {
                canvas.drawRect(startX, 0f, startX + underlineWidth, 0f + height, viewPaint)
                // x is the box midpoint minus half a measured glyph width. The baseline sits
                // codeUnderlineSpacing above the bottom padding edge.
                canvas.drawText(text, i, i + 1, startXCopy + underlineWidth / 2 - measuredWidth[0] / 2, bottom - codeUnderlineSpacing, paint)
            }
            // Both cursors advance by one box width plus the gap, keeping box edges and text
            // aligned.
            startX += underlineWidth + underlineSpacing
            startXCopy += underlineWidth + underlineSpacing
        }
    }
}
