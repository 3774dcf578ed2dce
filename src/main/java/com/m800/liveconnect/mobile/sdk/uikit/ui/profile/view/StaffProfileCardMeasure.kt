/*
 * Snapshots the card's height and the original sizes of its icons and texts into fragment fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.widget.FrameLayout

internal class StaffProfileCardMeasure(
    private val fragment: LiveConnectStaffProfileFragment,
    private val layout: FrameLayout
) {

    fun update() = with(layout) {
        // Height reads 0 until the layout is measured, so this must run after layout.
        fragment.hideableHeight = layout.height

        // Save views original values; text sizes are kept in sp
        fragment.originalIvAvailabilitySize =
            fragment.mCardContentBinding.ivAvailability.height

        // textSize is in pixels, so 42px at scaledDensity 3 is stored as 14sp.
        fragment.originalTvStaffNameTextSize =
            fragment.mCardContentBinding.tvStaffName.textSize / resources.displayMetrics.scaledDensity

        fragment.originalTvInitialTextSize =
            fragment.mCardContentBinding.ivStaffAvatar.textSize / resources.displayMetrics.scaledDensity

        // Stored unconverted, like the availability icon height.
        fragment.originalIvIconEditSize =
            fragment.mCardContentBinding.ivStaffAvatar.statusIconSize
    }
}
