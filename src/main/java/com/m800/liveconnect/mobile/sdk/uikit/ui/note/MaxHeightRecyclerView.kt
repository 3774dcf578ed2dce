/*
 * Caps a RecyclerView's height at the android:maxHeight value from its layout attributes. The
 * constructor reads the cap once, and each measure pass rewrites the height spec before
 * RecyclerView measures itself. This lets the list wrap its content but stop growing at the cap.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.note

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.min

/**
 * A RecyclerView that will have a max size to be displayed
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    
    /**
     * A value of -1 means there is no cap. It stays -1 when no attrs are given or maxHeight is
     * absent.
     */
    private var mMaxHeight = -1

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.maxHeight))

            mMaxHeight = ta.getDimensionPixelSize(0, -1)

            ta.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        
        val height = MeasureSpec.getSize(heightSpec)

        // Only a non-negative cap changes the spec. For example, a cap of 300px under EXACTLY 500
        // becomes EXACTLY 300, and under AT_MOST 200 it stays AT_MOST 200.
        val newSpec = if (mMaxHeight >= 0) {

            val measuredSpec = MeasureSpec.getMode(heightSpec)
            when (measuredSpec) {
                MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec(min(height, mMaxHeight), MeasureSpec.EXACTLY)
                MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(min(height, mMaxHeight), MeasureSpec.AT_MOST)
                // With no parent limit, the cap itself becomes an AT_MOST bound, so content taller
                // than the cap is clipped to it.
                MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                else -> MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
            }

        } else {
            heightSpec
        }
        
        super.onMeasure(widthSpec, newSpec)
    }
}
