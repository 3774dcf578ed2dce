/*
 * Receives custom day, hour and minute values for the duration filter, any of which may be null.
 * It stores them unchanged on the dialog's duration filter, then returns to the main page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterDurationView

internal class InquiryFilterDurationCallback(
    private val dialog: InquiryFilterBottomSheetDialog,
    private val item: InquiryFilterDurationData
) : InquiryFilterDurationView.OnUpdateDurationCallback {
    override fun onUpdateTimeInterval(day: Long?, hour: Long?, minute: Long?) {
        // Clears before marking this item, so the clear cannot undo the mark.
        dialog.clearDurationSelect()
        item.selected.value = true
        dialog.filterDuration = item.duration
        dialog.filterDuration.mCustomDay = day
        dialog.filterDuration.mCustomHour = hour
        dialog.filterDuration.mCustomMinute = minute
        dialog.updateResetBtn()
        dialog.showMainPage()
    }
}
