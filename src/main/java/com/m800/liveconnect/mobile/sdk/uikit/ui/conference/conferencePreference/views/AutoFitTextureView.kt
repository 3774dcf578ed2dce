/*
 * A TextureView that, once given an aspect ratio, measures itself to the largest size that fits
 * the space its parent offers while keeping that ratio. With no ratio set, it takes the full
 * offered size.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.views

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView : TextureView {
    private var ratioWidth = 0
    private var ratioHeight = 0

    constructor(context: Context) : this(context, null)
    @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle)

    /**
     * Zero for either side turns fitting off, so onMeasure uses the offered size. requestLayout
     * triggers a new measure pass that applies the ratio.
     */
    fun setAspectRatio(width: Int, height: Int) {
        if (width < 0 || height < 0)
            throw IllegalArgumentException("Size cannot be negative.")
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else {
            // Fit inside the available space while keeping the requested aspect ratio
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }
}
