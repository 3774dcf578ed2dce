/*
 * Receives custom day, hour and minute values for the idle-time filter, any of which may be null.
 * It stores them unchanged on the dialog's idle-time filter, then returns to the main page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterDurationView

internal class InquiryFilterIdleTimeCallback(
    private val dialog: InquiryFilterBottomSheetDialog,
    private val item: InquiryFilterIdleTimeData
) : InquiryFilterDurationView.OnUpdateDurationCallback {
    override fun onUpdateTimeInterval(day: Long?, hour: Long?, minute: Long?) {
        // Clears before marking this item, so the clear cannot undo the mark.
        dialog.clearIdleTimeSelect()
        item.selected.value = true
        dialog.filterIdleTime = item.idleTime
        dialog.filterIdleTime.mCustomDay = day
        dialog.filterIdleTime.mCustomHour = hour
        dialog.filterIdleTime.mCustomMinute = minute
        dialog.updateResetBtn()
        dialog.showMainPage()
    }
}
