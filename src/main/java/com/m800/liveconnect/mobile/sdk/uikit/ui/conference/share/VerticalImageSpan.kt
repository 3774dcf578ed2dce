/*
 * Sizes and draws the span's drawable so its vertical centre sits on the centre of the text's
 * ascent-to-descent band, not on the baseline. getSize widens the line metrics to the drawable's
 * height around that centre, and draw shifts the canvas to the same offset.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * The contact chip of ShareSMSEditText: an ImageSpan whose drawable is centred on the text line
 * rather than resting on the baseline; source holds the chip's id.
 */
class VerticalImageSpan(drawable: Drawable, source: String, verticalAlignment: Int) :
    ImageSpan(drawable, source, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            // Example: ascent -20 and descent 6 give centerY -7; a 30 px drawable gives halfHeight
            // 15, so ascent becomes -22 and descent 8.
            val centerY = fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2
            val halfHeight = (bounds.bottom - bounds.top) / 2
            fm.ascent = centerY - halfHeight
            fm.top = fm.ascent
            fm.descent = centerY + halfHeight
            fm.bottom = fm.descent
        }
        // The span's width is bounds.right, which matches the drawable's width when its bounds
        // start at 0.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        val fontMetrics = paint.fontMetricsInt
        // Example: baseline y 100, ascent -20, descent 6 and bottom 30 give 100 - 7 - 15 = 78, so
        // the drawable spans 78 to 108 and its centre, 93, lines up with the text's centre.
        val transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
