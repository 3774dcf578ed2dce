/*
 * Draws text made of a front part cut at its end with an ellipsis followed by a suffix kept whole,
 * rebuilt on every draw from the measured width.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class LiveConnectMiddleEllipsizedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var frontEllipsizedText: String? = null
    var endSuffixText: String? = null

    private var compositeText: String? = null

    override fun onDraw(canvas: Canvas) {
        if (frontEllipsizedText != null || endSuffixText != null) {
            compositeText = getInnerEllipsizeString(
                this,
                frontEllipsizedText ?: "",
                endSuffixText ?: ""
            )
            // Setting text requests another layout and draw; comparing first lets that next draw
            // find equal text and stop instead of setting it again.
            if (compositeText != text) {
                text = compositeText
            }

        }

        super.onDraw(canvas)
    }

    private fun getInnerEllipsizeString(
        textView: TextView,
        firstStr: String,
        secondStr: String
    ): String {
        val textViewPaint = textView.paint
        val secondWidth = textViewPaint.measureText(secondStr, 0, secondStr.length)
        // The front part gets the width left after the suffix, e.g. a 200px view and a 30px suffix
        // leave 170px for it.
        val ellipsizedText = TextUtils.ellipsize(
            firstStr, textViewPaint,
            textView.measuredWidth - secondWidth,
            TextUtils.TruncateAt.END
        )
        return "$ellipsizedText$secondStr"
    }
}
