/*
 * Saves the frame's height as the hideable height, plus the starting avatar icon size and two text
 * sizes converted to sp by dividing pixels by scaledDensity (48 px at density 3 gives 16).
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.widget.FrameLayout

internal  fun captureOriginalSizes(fragment: InquiryDetailFragment, view: FrameLayout) {
    fragment.mHideableHeight =
        view.height

    // Record original size
    fragment.mOriginalTvVisitorNameTextSize =
        fragment.mCardContentBinding.tvVisitorName.textSize / view.resources.displayMetrics.scaledDensity
    fragment.mOriginalTvInitialTextSize =
        fragment.mCardContentBinding.ivVisitorAvatar.textSize / view.resources.displayMetrics.scaledDensity
    fragment.mOriginalIvIconEditSize =
        fragment.mCardContentBinding.ivVisitorAvatar.statusIconSize
}
