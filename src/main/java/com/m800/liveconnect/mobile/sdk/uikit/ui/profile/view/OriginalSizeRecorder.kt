/*
 * Copies the card's current measured sizes into fragment fields for later use as the original
 * sizes. It must run after layout, because view heights read 0 before they are measured.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.widget.FrameLayout

internal fun recordOriginalSizes(fragment: LiveConnectNativeContactProfileFragment, contentLayout: FrameLayout) {
    fragment.hideableHeight = contentLayout.height
    fragment.originalIvAvailabilitySize = fragment.mCardContentBinding.ivAvailability.height
    // Divides the pixel size by scaledDensity to store it in sp; for example, 48 at scaledDensity
    // 3 is stored as 16.
    fragment.originalTvStaffNameTextSize = fragment.mCardContentBinding.tvStaffName.textSize / contentLayout.resources.displayMetrics.scaledDensity
    fragment.originalTvInitialTextSize = fragment.mCardContentBinding.ivStaffAvatar.textSize / contentLayout.resources.displayMetrics.scaledDensity
    fragment.originalIvIconEditSize = fragment.mCardContentBinding.ivStaffAvatar.statusIconSize
}
