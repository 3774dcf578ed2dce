/*
 * Draws a text range as a tag: a filled background, an icon over the range's first six characters,
 * and the rest of the text in black, cut with an ellipsis when it is too wide. draw finds the
 * span's text from the original text's length, asks getVisibleLastIndex how many trailing
 * characters to drop, then paints the background, icon and text in that order so the text sits on
 * top. The max width comes from the constructor or updateMaxWidth and is read on each draw.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.ReplacementSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import kotlin.math.roundToInt

internal class SmsTagSpan(
    context: Context,
    bgColor: Int,
    resourceId: Int,
    text: String,
    maxWidth: Int = -1
) : ReplacementSpan() {

    /**
     * Leading span characters hidden under the icon; the background width and the drawn text both
     * start this many characters in.
     */
    private val mSpaceReplacementCount = 6

    private val mTopAndBottomPaddingSpace = 2
    // Horizontal padding of the edit text, subtracted from the max width
    private val mEditTextStartAndEndPaddingSpace = ViewHelper.convertDpToPx(32f)
    private val mTextSize = 16f
    private val mOriginalText = text
    private val mBgColor = bgColor
    private val mImage = ContextCompat.getDrawable(context, resourceId)
    /**
     * Must stay declared after mTextSize and mSpaceReplacementCount, since property initializers
     * run in declaration order.
     */
    private val mImageWidth = getReplacementWidth(context)
    private var mMaxWidth = maxWidth

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Example: a span over 10..20 with a 10-character original starts at 10; a span over
        // 10..22 starts at 12.
        val visibleTextStartIndex = if ((end - start) == mOriginalText.length) {
            start
        } else {
            // The span range doesn't match the original text length, so derive the start from the end.
            end - mOriginalText.length
        }

        // Number of trailing characters that don't fit into the available width
        val visibleLastIndex = getVisibleLastIndex(text?.subSequence(start, end), paint)
        // End index of the visible part
        val lastVisibleIndex = end - visibleLastIndex

        // Truncate the text with an ellipsis when it doesn't fit
        val visibleText = if (visibleLastIndex > 0) {
            // Three characters are swapped for three, so the indices stay valid; the result is the
            // whole text up to lastVisibleIndex, ending in the ellipsis.
            text?.replaceRange(lastVisibleIndex - 3, lastVisibleIndex, "...")
                ?.subSequence(0, lastVisibleIndex)?.toString()
        } else text

        val rect = Rect(
            x.roundToInt(),
            top + mTopAndBottomPaddingSpace,
            (x + getSize(
                paint,
                visibleText ?: "",
                visibleTextStartIndex + mSpaceReplacementCount,
                lastVisibleIndex,
                null
            )).roundToInt() + mImageWidth,
            bottom - mTopAndBottomPaddingSpace
        )

        paint.color = mBgColor
        canvas.drawRect(rect, paint)

        mImage?.let {
            val imageRect = Rect(x.roundToInt(), top, x.roundToInt() + mImageWidth, bottom)
            // The drawable is turned into a bitmap on every draw and stretched to the icon width
            // and the full line height.
            canvas.drawBitmap(it.toBitmap(), null, imageRect, paint)
        }

        paint.color = Color.BLACK

        canvas.drawText(
            visibleText ?: "",
            mSpaceReplacementCount + visibleTextStartIndex,
            lastVisibleIndex,
            x + mImageWidth,
            y.toFloat(),
            paint
        )
    }

    private fun spToPx(sp: Float, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        )
    }

    /**
     * Example: 16sp at a scale of 2 gives 32px, times 6 over 4, so 48px.
     */
    private fun getReplacementWidth(context: Context): Int {
        // Width of the image drawn in place of the replacement spaces
        return ((spToPx(mTextSize, context) * mSpaceReplacementCount) / 4).roundToInt()
    }

    /**
     * Takes effect on the next draw; the span does not request a relayout here.
     */
    fun updateMaxWidth(length: Int) {
        mMaxWidth = length
    }

    // Finds how many trailing characters have to be cut for the text to fit
    private fun getVisibleLastIndex(text: CharSequence?, paint: Paint): Int {
        var lastVisibleIndex = 0

        text?.length?.let { length ->
            for (index in 0..length) {
                // Drops one more trailing character on each pass until the prefix is narrower than
                // the max width less the padding.
                val totalMeasureText = getSize(paint, text, 0, length - index, null)
                if (mMaxWidth - mEditTextStartAndEndPaddingSpace > totalMeasureText) {
                    lastVisibleIndex = index - 1
                    break
                }
            }
        }

        // Example: if 6 of 10 characters first fit at index 4, then 3 is returned; with mMaxWidth
        // at -1 the check never passes, so the result is 0 and nothing is cut.
        return if (lastVisibleIndex > 0) lastVisibleIndex else 0
    }

}
