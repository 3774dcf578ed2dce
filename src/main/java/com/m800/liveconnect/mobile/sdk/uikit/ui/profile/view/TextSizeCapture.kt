/*
 * Records the layout's height and the starting text sizes of the visitor name and initial views on
 * the fragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.widget.FrameLayout

internal class TextSizeCapture(
    private val fragment: LiveConnectVisitorContactFragment,
    private val layout: FrameLayout
) {
    fun capture() {
        // The height is stored only while still 0. A layout not yet measured also gives 0, so a
        // later call can still fill it in.
        if (fragment.hideableHeight == 0) {
            fragment.hideableHeight = layout.height
        }
        // textSize is in pixels; dividing by scaledDensity gives sp, for example 48px at a scale
        // of 3 is 16sp.
        fragment.originalTvVisitorNameTextSize = fragment.mCardContentBinding.tvVisitorName.textSize /
                layout.resources.displayMetrics.scaledDensity
        fragment.originalTvInitialTextSize = fragment.mCardContentBinding.tvInitial.textSize /
                layout.resources.displayMetrics.scaledDensity
    }
}
